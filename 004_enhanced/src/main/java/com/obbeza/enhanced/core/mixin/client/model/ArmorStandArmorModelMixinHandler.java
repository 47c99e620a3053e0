/*
 * Replaces the armor stand armor model's pose setup when the interpolation option is on, whether
 * or not the client is connected. Each part is blended by OriginUtil.interpolateArmorStand between
 * the last pose stored on the entity through IArmorStandMixin and its current pose, then vanilla
 * setup is cancelled.
 */
package com.obbeza.enhanced.core.mixin.client.model;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.mixin.world.entity.decoration.IArmorStandMixin;
import com.obbeza.enhanced.core.util.OriginUtil;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.renderer.entity.model.ArmorStandArmorModel;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@RequiredArgsConstructor
public class ArmorStandArmorModelMixinHandler {
    private final ArmorStandArmorModel parent;

    public void setupAnim(ArmorStandEntity armorStandEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if(OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) {
            IArmorStandMixin extensions = (IArmorStandMixin) armorStandEntity;
            // The head is interpolated and placed before field_178720_f copies it through
            // func_217177_a; reversing these steps would copy a stale head pose.
            OriginUtil.interpolateArmorStand(parent.field_78116_c, extensions.getLastHeadPose(), armorStandEntity.func_175418_s());
            parent.field_78116_c.func_78793_a(0.0F, 1.0F, 0.0F);
            parent.field_178720_f.func_217177_a(parent.field_78116_c);
            OriginUtil.interpolateArmorStand(parent.field_78115_e, extensions.getLastBodyPose(), armorStandEntity.func_175408_t());
            OriginUtil.interpolateArmorStand(parent.field_178724_i, extensions.getLastLeftArmPose(), armorStandEntity.func_175404_u());
            OriginUtil.interpolateArmorStand(parent.field_178723_h, extensions.getLastRightArmPose(), armorStandEntity.func_175411_v());
            OriginUtil.interpolateArmorStand(parent.field_178722_k, extensions.getLastLeftLegPose(), armorStandEntity.func_175403_w());
            // Each leg part is interpolated first and then gets fixed func_78793_a values mirrored
            // at x = 1.9 and -1.9, y = 11.
            parent.field_178722_k.func_78793_a(1.9F, 11.0F, 0.0F);
            OriginUtil.interpolateArmorStand(parent.field_178721_j, extensions.getLastRightLegPose(), armorStandEntity.func_175407_x());
            parent.field_178721_j.func_78793_a(-1.9F, 11.0F, 0.0F);
            ci.cancel(); // Cancel the vanilla code and thereby the original interpolation.
        }
    }
}
