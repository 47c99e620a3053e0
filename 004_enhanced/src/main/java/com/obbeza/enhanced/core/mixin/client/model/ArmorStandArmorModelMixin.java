/*
 * Hooks the start of ArmorStandArmorModel.setupAnim and, when both the smooth-animations feature
 * and an OriginUtil connection are active, poses the model parts itself and cancels the original
 * method. RenderUtil.lerpModelPart blends each part between the last pose stored on the entity
 * through ArmorStandExtensions and the entity's current pose getter. If either condition fails,
 * nothing happens and the original setup runs.
 */
package com.obbeza.enhanced.core.mixin.client.model;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.RenderUtil;
import com.obbeza.enhanced.core.util.mixin.ArmorStandExtensions;

import net.minecraft.client.model.ArmorStandArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ArmorStandArmorModel.class)
public abstract class ArmorStandArmorModelMixin extends HumanoidModel<ArmorStand> {

    public ArmorStandArmorModelMixin(ModelPart part) {
        super(part);
    }

    // Replaces the vanilla pose setup with poses interpolated from the last known ones
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/decoration/ArmorStand;FFFFF)V", at = @At("HEAD"), cancellable = true)
    public void setupAnim(ArmorStand entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo info) {
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.SMOOTH_ANIMATIONS) && OriginUtil.isConnected()) {
            // The cast throws ClassCastException unless the entity's class implements
            // ArmorStandExtensions.
            var extensions = (ArmorStandExtensions) entity;
            RenderUtil.lerpModelPart(this.f_102808_, extensions.getLastHeadPose(), entity.m_31680_());
            this.f_102808_.m_104227_(0.0F, 1.0F, 0.0F);
            // This runs after f_102808_ has been interpolated and positioned, so f_102809_ is
            // given its updated state.
            this.f_102809_.m_104315_(this.f_102808_);
            RenderUtil.lerpModelPart(this.f_102810_, extensions.getLastBodyPose(), entity.m_31685_());
            RenderUtil.lerpModelPart(this.f_102812_, extensions.getLastLeftArmPose(), entity.m_31688_());
            RenderUtil.lerpModelPart(this.f_102811_, extensions.getLastRightArmPose(), entity.m_31689_());
            RenderUtil.lerpModelPart(this.f_102814_, extensions.getLastLeftLegPose(), entity.m_31691_());
            // Positions are set after each interpolation call, and the x values 1.9 and -1.9
            // mirror the left-leg and right-leg parts.
            this.f_102814_.m_104227_(1.9F, 11.0F, 0.0F);
            RenderUtil.lerpModelPart(this.f_102813_, extensions.getLastRightLegPose(), entity.m_31694_());
            this.f_102813_.m_104227_(-1.9F, 11.0F, 0.0F);
            // Cancelling skips the original setupAnim body, so it cannot overwrite the poses set
            // above.
            info.cancel();
        }
    }

}
