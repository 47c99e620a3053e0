/*
 * Lets GestureRenderHelper add data to the class_10038 render state of class_8138.class_8140 and
 * take over its submission. Both hooks return early and keep the original behaviour unless
 * GESTURE_COMPATIBILITY is enabled and OriginUtil.isConnected() is true. Extraction runs at TAIL,
 * after the original has filled the render state. Submission runs at HEAD, before the original
 * method_49055.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.entity;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.GestureRenderHelper;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10038;
import net.minecraft.class_11659;
import net.minecraft.class_4587;
import net.minecraft.class_8113;
import net.minecraft.class_8138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_8138.class_8140.class)
public abstract class ItemDisplayRendererMixin {

    @Inject(method = "method_62408(Lnet/minecraft/class_8113$class_8122;Lnet/minecraft/class_10038;F)V", at = @At("TAIL"))
    private void extractGestureRenderState(class_8113.class_8122 itemDisplay, class_10038 renderState, float partialTick, CallbackInfo ci) {
        // Returning here leaves the render state exactly as the original method filled it.
        if (!Platform.getConfig().isFeatureEnabled(OriginFeature.GESTURE_COMPATIBILITY) || !OriginUtil.isConnected()) {
            return;
        }

        GestureRenderHelper.extractGestureRenderState(itemDisplay, renderState);
    }

    @Inject(method = "method_49055", at = @At("HEAD"), cancellable = true)
    private void submitGestureRenderState(class_10038 renderState, class_4587 poseStack, class_11659 submitNodeCollector, int packedLight, float interpolationProgress, CallbackInfo ci) {
        // These checks are repeated rather than carried over from extraction, so each hook falls
        // back to the original on its own.
        if (!Platform.getConfig().isFeatureEnabled(OriginFeature.GESTURE_COMPATIBILITY) || !OriginUtil.isConnected()) {
            return;
        }

        // True lets method_49055 continue after the helper; false cancels it, leaving only what
        // the helper submitted.
        if (GestureRenderHelper.submitGestureRenderState(renderState, poseStack, submitNodeCollector, packedLight)) {
            return;
        }

        ci.cancel();
    }
}
