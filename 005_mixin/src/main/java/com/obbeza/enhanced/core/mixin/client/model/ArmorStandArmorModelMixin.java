/*
 * When smooth animations are enabled and the client is connected, takes over pose setup for the
 * armor stand's armor model and cancels the original. Each model part is passed to
 * OriginUtil.interpolateArmorStand with the stand's last recorded pose and its current pose, then
 * given a fixed pivot where needed. In any other case the original setup runs unchanged.
 */
package com.obbeza.enhanced.core.mixin.client.model;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.mixin.ArmorStandExtensions;

import net.minecraft.class_1531;
import net.minecraft.class_548;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_548.class)
public abstract class ArmorStandArmorModelMixin extends class_572<class_1531> {

    public ArmorStandArmorModelMixin(class_630 modelRoot) {
        super(modelRoot);
    }

    /**
     * The target's own fields are reachable through the superclass declared on this mixin.
     */
    @Inject(method = "setupAnim", at = @At(value = "HEAD"), cancellable = true)
    public void setupAnim(class_1531 armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Both checks must pass; otherwise returning without cancelling leaves vanilla posing in
        // place.
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.SMOOTH_ANIMATIONS) && OriginUtil.isConnected()) {
            // The cast relies on ArmorStandExtensions being mixed into the armor stand class,
            // which supplies the last-pose getters.
            ArmorStandExtensions armorStandExtensions = (ArmorStandExtensions) armorStand;
            OriginUtil.interpolateArmorStand(field_3398, armorStandExtensions.getLastHeadPose(), armorStand.method_6921());
            // Pivots are set after the rotations: the head part at (0, 1, 0) and the legs at x =
            // 1.9 and -1.9 with y = 11.
            field_3398.method_2851(0.0F, 1.0F, 0.0F);
            // field_3394 takes its state from the head part, so this must follow both the head's
            // interpolation and its pivot set.
            field_3394.method_17138(field_3398);
            OriginUtil.interpolateArmorStand(field_3391, armorStandExtensions.getLastBodyPose(), armorStand.method_6923());
            OriginUtil.interpolateArmorStand(field_27433, armorStandExtensions.getLastLeftArmPose(), armorStand.method_6930());
            OriginUtil.interpolateArmorStand(field_3401, armorStandExtensions.getLastRightArmPose(), armorStand.method_6903());
            OriginUtil.interpolateArmorStand(field_3397, armorStandExtensions.getLastLeftLegPose(), armorStand.method_6917());
            field_3397.method_2851(1.9F, 11.0F, 0.0F);
            OriginUtil.interpolateArmorStand(field_3392, armorStandExtensions.getLastRightLegPose(), armorStand.method_6900());
            field_3392.method_2851(-1.9F, 11.0F, 0.0F);
            // Cancelling stops the original setup from running after these poses have been
            // written.
            ci.cancel();
        }
    }
}
