/*
 * Changes how class_877 treats class_1531 entities through three hooks, each gated by its own
 * OriginFeature flag and by OriginUtil.isConnected(). Both checks are read again on every call, so
 * toggling either one takes effect on the next frame. Name display can be forced off, and the
 * class_238 from method_62463 is passed through method_1014(4.5d). Pose values in the class_9998
 * render state are blended between the previous and current angles, using the previous-pose
 * accessors from ArmorStandExtensions.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.entity;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.mixin.ArmorStandExtensions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1531;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_548;
import net.minecraft.class_5617;
import net.minecraft.class_877;
import net.minecraft.class_922;
import net.minecraft.class_9998;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_877.class)
public abstract class ArmorStandRendererMixin extends class_922<class_1531, class_9998, class_548> {

    public ArmorStandRendererMixin(class_5617.class_5618 context, class_548 entityModel, float scale) {
        super(context, entityModel, scale);
    }

    // Hide ArmorStand names

    @Inject(method = "method_3878(Lnet/minecraft/class_1531;D)Z", at = @At("HEAD"), cancellable = true)
    public void shouldShowName(class_1531 armorStandEntity, double distance, CallbackInfoReturnable<Boolean> callback) {
        // Hiding applies only when the feature is enabled, we are connected, and the HUD is
        // hidden; otherwise vanilla name visibility is kept.
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.HIDE_NAMES) && OriginUtil.isConnected() && !class_310.method_1498()) {
            // Setting a return value at HEAD cancels the original method, so the original name
            // checks never run in this case.
            callback.setReturnValue(false);
        }
    }

    // Expand ArmorStand bounding box

    @Override
    protected class_238 method_62463(class_1531 armorStand) {
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.EXPAND_MODEL_BOUNDING_BOX) && OriginUtil.isConnected()) {
            // When either check fails, the box from super is returned unchanged below.
            return super.method_62463(armorStand).method_1014(4.5d);
        }

        return super.method_62463(armorStand);
    }

    // Smooth ArmorStand pose animations

    @Inject(method = "method_62375(Lnet/minecraft/class_1531;Lnet/minecraft/class_9998;F)V", at = @At("TAIL"))
    public void extractRenderState(class_1531 armorStand, class_9998 renderState, float partialTick, CallbackInfo ci) {
        // Returns before the cast, so with the feature off or disconnected the render state keeps
        // the poses the original method stored.
        if (!Platform.getConfig().isFeatureEnabled(OriginFeature.SMOOTH_ANIMATIONS) || !OriginUtil.isConnected()) {
            return;
        }

        // The cast assumes every class_1531 implements ArmorStandExtensions; if one does not, it
        // throws ClassCastException.
        ArmorStandExtensions extension = (ArmorStandExtensions) armorStand;

        // This runs at TAIL, so each of the six pose fields overwrites the value the original just
        // extracted with a lerp from the previous pose to the current one, using partialTick as
        // the factor.
        renderState.field_53251 = ArmorStandExtensions.lerp(extension.oe$getPrevHeadPose(), armorStand.method_6921(), partialTick);
        renderState.field_53252 = ArmorStandExtensions.lerp(extension.oe$getPrevBodyPose(), armorStand.method_6923(), partialTick);
        renderState.field_53253 = ArmorStandExtensions.lerp(extension.oe$getPrevLeftArmPose(), armorStand.method_6930(), partialTick);
        renderState.field_53254 = ArmorStandExtensions.lerp(extension.oe$getPrevRightArmPose(), armorStand.method_6903(), partialTick);
        renderState.field_53255 = ArmorStandExtensions.lerp(extension.oe$getPrevLeftLegPose(), armorStand.method_6917(), partialTick);
        renderState.field_53256 = ArmorStandExtensions.lerp(extension.oe$getPrevRightLegPose(), armorStand.method_6900(), partialTick);
    }
}
