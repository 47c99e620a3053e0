/*
 * Extends interpolated posing to the extra parts of this armor stand model. The superclass
 * method_17066 runs first on every call, whatever the feature flag says. With
 * ARMOR_STAND_INTERPOLATION on, the hook then sets part visibility, leg positions and three
 * body-linked parts, and cancels the original setupAnim.
 */
package com.obbeza.enhanced.core.mixin.client.model;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.mixin.ArmorStandAccessor;

import net.minecraft.class_1531;
import net.minecraft.class_548;
import net.minecraft.class_551;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_551.class)
public abstract class ArmorStandModelMixin extends class_548 {

    /**
     * Shadowed private fields of class_551, used below as parts to hide or interpolate.
     */
    @Shadow @Final private class_630 field_3312;
    @Shadow @Final private class_630 field_3314;
    @Shadow @Final private class_630 field_3315;
    @Shadow @Final private class_630 field_3313;

    public ArmorStandModelMixin(float scale) {
        super(scale);
    }

    @Inject(method = "setupAnim", at = @At("HEAD"), cancellable = true)
    public void setupAnim(class_1531 armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // This runs before the flag check, so it happens on every call; when the feature is off,
        // the original method also runs after this hook.
        super.method_17066(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.ARMOR_STAND_INTERPOLATION)) {
            // Both arm parts show or hide together from method_6929, while field_3312 is shown
            // only when method_6901 is false.
            this.field_3390.field_3665 = armorStand.method_6929();
            this.field_3401.field_3665 = armorStand.method_6929();
            this.field_3312.field_3665 = !armorStand.method_6901();
            // The legs use y 12.0 here, one more than the 11.0 used by the
            // ArmorStandArmorModelMixin hook.
            this.field_3397.method_2851(1.9F, 12.0F, 0.0F);
            this.field_3392.method_2851(-1.9F, 12.0F, 0.0F);
            ArmorStandAccessor extensions = (ArmorStandAccessor) armorStand;
            // The body sticks and shoulder stick all follow the body pose
            OriginUtil.interpolateArmorStand(this.field_3314, extensions.getLastBodyPose(), armorStand.method_6923());
            OriginUtil.interpolateArmorStand(this.field_3315, extensions.getLastBodyPose(), armorStand.method_6923());
            OriginUtil.interpolateArmorStand(this.field_3313, extensions.getLastBodyPose(), armorStand.method_6923());

            ci.cancel();
        }
    }

}
