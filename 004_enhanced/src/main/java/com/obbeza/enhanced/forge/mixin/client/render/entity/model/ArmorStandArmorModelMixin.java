/*
 * At the start of the armor stand armor model's setupAnim, passes the animation inputs, seven
 * inherited biped model parts and the callback to MixinHandler. The injection is cancellable, so
 * the handler can pose the parts itself and cancel the default pose setup. It can also return and
 * let that setup run.
 */
package com.obbeza.enhanced.forge.mixin.client.render.entity.model;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.client.renderer.entity.model.ArmorStandArmorModel;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A mixin for {@link ArmorStandArmorModel} that hands pose setup over to {@link MixinHandler}.
 */
@Mixin(ArmorStandArmorModel.class)
public abstract class ArmorStandArmorModelMixin extends BipedModel<ArmorStandEntity> {

  public ArmorStandArmorModelMixin(float scale) {
    super(scale);
  }

  @Inject(method = "setupAnim", at = @At("HEAD"), cancellable = true)
  public void setupAnim(ArmorStandEntity armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
    // The parts are the model's own field objects, so the handler's changes apply to this model
    // directly. Their order must match the handler's parameter list.
    MixinHandler.INSTANCE.ArmorStandArmorModelMixin$setupAnim(
        armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
        field_78116_c, field_178720_f, field_78115_e, field_178724_i, field_178723_h, field_178722_k, field_178721_j,
        ci);
  }

}
