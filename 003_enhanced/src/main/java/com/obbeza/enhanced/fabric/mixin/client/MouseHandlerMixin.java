package com.obbeza.enhanced.fabric.mixin.client;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Only cancels while the cutscene feature is on, a player exists, the head slot holds the one
 * matching item, and the client is connected.
 */
@Mixin(class_312.class)
public abstract class MouseHandlerMixin {
    /**
     * Skips mouse look processing while the player wears the cutscene head item on a connected server.
     */
    @Inject(method = "method_1606", at = @At("HEAD"), cancellable = true)
    public void updateMouse(CallbackInfo ci) {
        MixinHandler.INSTANCE.MouseHandler$updateMouse(ci);
    }
}
