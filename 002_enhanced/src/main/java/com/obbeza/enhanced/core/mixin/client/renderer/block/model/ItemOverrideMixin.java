/*
 * Copies each class_799's predicate map into an array of ItemOverrideAccessor.Predicate at
 * construction. It exposes that array through getPredicates, which ItemOverridesMixin reads when
 * it builds its property indexes and matchers.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.block.model;

import com.obbeza.enhanced.core.util.mixin.ItemOverrideAccessor;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_799.class)
public class ItemOverrideMixin implements ItemOverrideAccessor {
    @Shadow @Final @Mutable
    private Map<class_2960, Float> field_4269;
    private ItemOverrideAccessor.Predicate[] enhancedPredicates;

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(
        class_2960 resourceLocation,
        Map<class_2960, Float> map,
        CallbackInfo ci
    ) {
        // field_4269 is nulled once the map has been copied, so getPredicates becomes the only
        // source of these values.
        this.field_4269 = null;
        // There is one Predicate per map entry, in the map's iteration order. An empty map gives
        // an empty array.
        this.enhancedPredicates = map.entrySet().stream()
            .map((entry) -> new ItemOverrideAccessor.Predicate(entry.getKey(), entry.getValue()))
            .toArray(ItemOverrideAccessor.Predicate[]::new);
    }

    @Override
    public Stream<ItemOverrideAccessor.Predicate> getPredicates() {
        // Each call opens a new stream over the same array, so callers can read the predicates
        // more than once.
        return Arrays.stream(this.enhancedPredicates);
    }
}
