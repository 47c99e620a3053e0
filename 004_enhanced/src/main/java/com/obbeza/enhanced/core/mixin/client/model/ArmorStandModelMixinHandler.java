package com.obbeza.enhanced.core.mixin.client.model;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.mixin.world.entity.decoration.IArmorStandMixin;
import com.obbeza.enhanced.core.util.OriginUtil;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.renderer.entity.model.ArmorStandModel;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@RequiredArgsConstructor
public class ArmorStandModelMixinHandler {
    private final ArmorStandModel parent;
    private final IArmorStandModelMixin mixin;

    /**
     * runSuper stands in for the cancelled parent call, so the base biped setup still happens
     * first.
     */
    public void setupAnim(ArmorStandEntity armorStandEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, Runnable runSuper, CallbackInfo ci) {
        if(OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) {
            // We want to run the super-method so that it sets up everything for us (exposed bones etc).
            // Because we cancelled it, we have to perform it manually.
            runSuper.run();
            // Arm visibility follows the stand's arms flag; the base plate is hidden when the
            // no-base-plate flag is set.
            parent.field_178724_i.field_78806_j = armorStandEntity.func_175402_q();
            parent.field_178723_h.field_78806_j = armorStandEntity.func_175402_q();
            mixin.getBasePlate().field_78806_j = !armorStandEntity.func_175414_r();
            // Leg pivots use Y 12.0 here, while the armor model uses 11.0.
            parent.field_178722_k.func_78793_a(1.9F, 12.0F, 0.0F);
            parent.field_178721_j.func_78793_a(-1.9F, 12.0F, 0.0F);
            // Interpolation code
            IArmorStandMixin extensions = (IArmorStandMixin) armorStandEntity;
            // All three sticks follow the body pose, so they stay aligned with the torso.
            OriginUtil.interpolateArmorStand(mixin.getBodyStick1(), extensions.getLastBodyPose(), armorStandEntity.func_175408_t());
            OriginUtil.interpolateArmorStand(mixin.getBodyStick2(), extensions.getLastBodyPose(), armorStandEntity.func_175408_t());
            OriginUtil.interpolateArmorStand(mixin.getShoulderStick(), extensions.getLastBodyPose(), armorStandEntity.func_175408_t());
            ci.cancel(); // Cancel the vanilla code and thereby the original interpolation.
        }
    }
}
