/*
 * Hooks the start of the renderer's field-of-view lookup and hands the camera, partial tick,
 * FOV-change flag, the shadowed client instance and the callback to MixinHandler, which may cancel
 * the lookup and supply its own value because the injection is cancellable.
 */
package com.obbeza.enhanced.fabric.mixin.client.renderer;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class GameRendererMixin {

    /**
     * Client instance held by the target class, read here and passed to the handler on every call.
     */
    @Shadow
    @Final
    private class_310 field_4015;

    /**
     * Pins the FOV to 70 while the cutscene item is worn on the head.
     */
    @Inject(method = "getFov", at = @At("HEAD"), cancellable = true)
    public void getFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        MixinHandler.INSTANCE.GameRenderer$getFov(camera, tickDelta, changingFov, this.field_4015, cir);
    }
}
