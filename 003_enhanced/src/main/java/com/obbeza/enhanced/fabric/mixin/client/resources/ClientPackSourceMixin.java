/*
 * Swaps the pack constructor call inside setServerPack for a factory in MixinHandler, which
 * receives every constructor argument, including the pinned flag, and returns the pack the game
 * then uses.
 */
package com.obbeza.enhanced.fabric.mixin.client.resources;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import java.util.function.Supplier;

import net.minecraft.class_1066;
import net.minecraft.class_2561;
import net.minecraft.class_3262;
import net.minecraft.class_3281;
import net.minecraft.class_3288;
import net.minecraft.class_5352;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The server resource pack entry is built by the handler, which leaves it unpinned.
 */
@Mixin(class_1066.class)
public class ClientPackSourceMixin {
    /**
     * A NEW redirect replaces object creation: this method's parameters mirror the constructor's
     * in order, and whatever it returns stands in for the newly built pack.
     */
    @Redirect(method = "setServerPack", at = @At(value = "NEW",
            target = "(Ljava/lang/String;ZLjava/util/function/Supplier;Lnet/minecraft/class_2561;Lnet/minecraft/class_2561;Lnet/minecraft/class_3281;Lnet/minecraft/class_3288$class_3289;ZLnet/minecraft/class_5352;)Lnet/minecraft/class_3288;"))
    private class_3288 unlockServerPack(String name, boolean alwaysEnabled, Supplier<class_3262> packFactory, class_2561 displayName, class_2561 description, class_3281 compatibility, class_3288.class_3289 position, boolean pinned, class_5352 source) {
        // The returned value is used by setServerPack exactly as if the constructor had produced
        // it.
        return MixinHandler.INSTANCE.ClientPackSourceMixin$unlockServerPack(name, alwaysEnabled, packFactory, displayName, description, compatibility, position, pinned, source);
    }
}
