/*
 * Replaces the pose setup of armor stand models with interpolated poses when
 * ARMOR_STAND_INTERPOLATION is enabled. For each part it passes OriginUtil.interpolateArmorStand
 * the model part, the previous pose read through ArmorStandAccessor, and the entity's current
 * pose. It then cancels the original method; with the feature off, the original runs unchanged.
 */
package com.obbeza.enhanced.core.mixin.client.model;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.mixin.ArmorStandAccessor;

import net.minecraft.class_1531;
import net.minecraft.class_548;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_548.class)
public abstract class ArmorStandArmorModelMixin extends class_572<class_1531> {

    public ArmorStandArmorModelMixin(float scale) {
        super(scale);
    }

    @Inject(method = "setupAnim", at = @At("HEAD"), cancellable = true)
    public void setupAnim(class_1531 armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.ARMOR_STAND_INTERPOLATION)) {
            // The cast throws ClassCastException unless the entity's class implements
            // ArmorStandAccessor.
            ArmorStandAccessor extensions = (ArmorStandAccessor) armorStand;

            OriginUtil.interpolateArmorStand(this.field_3398, extensions.getLastHeadPose(), armorStand.method_6921());
            // The position is set after the interpolation, and field_3394 then copies field_3398
            // so both parts share the result.
            this.field_3398.method_2851(0.0F, 1.0F, 0.0F);
            this.field_3394.method_17138(this.field_3398);
            OriginUtil.interpolateArmorStand(this.field_3391, extensions.getLastBodyPose(), armorStand.method_6923());
            OriginUtil.interpolateArmorStand(this.field_3390, extensions.getLastLeftArmPose(), armorStand.method_6930());
            OriginUtil.interpolateArmorStand(this.field_3401, extensions.getLastRightArmPose(), armorStand.method_6903());
            OriginUtil.interpolateArmorStand(this.field_3397, extensions.getLastLeftLegPose(), armorStand.method_6917());
            // The two leg parts get mirrored x offsets of 1.9 and -1.9, both with y 11.0.
            this.field_3397.method_2851(1.9F, 11.0F, 0.0F);
            OriginUtil.interpolateArmorStand(this.field_3392, extensions.getLastRightLegPose(), armorStand.method_6900());
            this.field_3392.method_2851(-1.9F, 11.0F, 0.0F);

            // Cancelling stops the original setupAnim from overwriting the poses set above.
            ci.cancel();
        }
    }

}
