/*
 * Replaces class_806's override lookup with an index-based scheme. The baking constructor collects
 * the distinct property ids of all overrides into properties. It maps each id to its index and
 * turns every override into a BakedOverride of PropertyMatcher(index, value) entries plus a baked
 * model. method_3495 then evaluates each property once per call into a float array. It returns the
 * model of the first BakedOverride whose test accepts that array, or the given model when none
 * does.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.block.model;

import com.google.common.collect.Lists;
import com.obbeza.enhanced.core.util.mixin.ItemOverrideAccessor;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_1086;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1100;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1800;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_638;
import net.minecraft.class_793;
import net.minecraft.class_799;
import net.minecraft.class_806;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_806.class)
public class ItemOverridesMixin {

    @Shadow @Final @Mutable
    private List<class_1087> field_4291;

    @Shadow @Final @Mutable
    private List<class_799> field_4293;

    private ItemOverrideAccessor.BakedOverride[] enhancedOverrides;
    private class_2960[] properties;

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(CallbackInfo ci) {
        // With empty arrays, method_3495 skips its lookup and returns its bakedModel argument
        // until the other injector fills them.
        this.field_4291 = null;
        this.enhancedOverrides = new ItemOverrideAccessor.BakedOverride[0];
        this.properties = new class_2960[0];
    }

    @Inject(method = "<init>(Lnet/minecraft/client/resources/model/ModelBakery;Lnet/minecraft/client/renderer/block/model/BlockModel;Ljava/util/function/Function;Ljava/util/List;)V", at = @At("TAIL"))
    public void init(class_1088 modelBakery, class_793 blockModel, Function<class_2960, class_1100> function, List<class_799> list, CallbackInfo ci) {
        this.field_4291 = null;
        this.field_4293 = null;
        // Each property id appears once, in first-seen order. Example: predicates {a=1} and {a=2,
        // b=0.5} give [a, b].
        this.properties = list.stream()
            .flatMap(override -> ((ItemOverrideAccessor) override).getPredicates())
            .map(ItemOverrideAccessor.Predicate::getProperty)
            .distinct()
            .toArray(class_2960[]::new);

        // Maps each property to its position in properties, so a becomes 0 and b becomes 1 in the
        // example above. Every predicate looked up later comes from the same getPredicates arrays,
        // so getInt finds its key.
        Object2IntOpenHashMap map = new Object2IntOpenHashMap();
        for(int i = 0; i < this.properties.length; ++i)
            map.put(this.properties[i], i);

        List<ItemOverrideAccessor.BakedOverride> bakedOverrides = Lists.newArrayList();
        // Walking the list from last to first puts the last-declared override first in
        // enhancedOverrides. Because method_3495 returns the first match, the later entry wins
        // when several overrides match.
        for(int j = list.size() - 1; j >= 0; --j) {
            class_799 itemOverride = list.get(j);
            ItemOverrideAccessor extension = (ItemOverrideAccessor) itemOverride;
            class_1087 bakedModel = this.bakeModel(modelBakery, blockModel, function, itemOverride);
            // Each predicate becomes a PropertyMatcher that holds the property's cache index
            // rather than its id.
            ItemOverrideAccessor.PropertyMatcher[] propertyMatchers = extension.getPredicates()
                .map(predicate -> {
                    int propertyIndex = map.getInt(predicate.getProperty());
                    return new ItemOverrideAccessor.PropertyMatcher(propertyIndex, predicate.getValue());
                })
                .toArray(ItemOverrideAccessor.PropertyMatcher[]::new);
            bakedOverrides.add(new ItemOverrideAccessor.BakedOverride(propertyMatchers, bakedModel));
        }

        this.enhancedOverrides = bakedOverrides.toArray(new ItemOverrideAccessor.BakedOverride[0]);
    }

    @Overwrite
    @Nullable
    public class_1087 method_3495(
        class_1087 bakedModel,
        class_1799 itemStack,
        @Nullable class_638 clientLevel,
        @Nullable class_1309 livingEntity
    ) {
        // With no overrides, the lookup is skipped and the passed model comes back.
        if (this.enhancedOverrides.length != 0) {
            class_1792 item = itemStack.method_7909();
            // A new array is made for each call, with slot i holding the value of properties[i]
            // for this stack.
            float[] cache = new float[this.properties.length];

            class_2960 resourceLocation;
            for(int i = 0; i < this.properties.length; ++i) {
                resourceLocation = this.properties[i];
                class_1800 itemPropertyFunction = class_5272.method_27878(item, resourceLocation);
                // When class_5272.method_27878 has no function for this item and property, the
                // slot holds Float.NEGATIVE_INFINITY instead of a computed value.
                if (itemPropertyFunction != null)
                    cache[i] = itemPropertyFunction.call(itemStack, clientLevel, livingEntity);
                else
                    cache[i] = Float.NEGATIVE_INFINITY;
            }

            // Order follows the reversed list built in the constructor, and the first override
            // whose test accepts the cache decides the result.
            for(final ItemOverrideAccessor.BakedOverride override : this.enhancedOverrides) {
                if (override.test(cache)) {
                    class_1087 model = override.model;
                    // A null model comes from bakeModel, so the matching override yields the input
                    // model.
                    if (model == null)
                        return bakedModel;

                    return model;
                }
            }
        }

        return bakedModel;
    }

    @Nullable
    private class_1087 bakeModel(class_1088 modelBakery, class_793 blockModel, Function<class_2960, class_1100> function, class_799 itemOverride) {
        class_1100 unbakedModel = function.apply(itemOverride.method_3472());
        // Objects.equals between the resolved model and blockModel yields null, and method_3495
        // turns that into its input model. Any other result is baked from the override's
        // method_3472 id with class_1086.field_5350.
        return Objects.equals(unbakedModel, blockModel) ? null : modelBakery.method_15878(itemOverride.method_3472(), class_1086.field_5350);
    }
}
