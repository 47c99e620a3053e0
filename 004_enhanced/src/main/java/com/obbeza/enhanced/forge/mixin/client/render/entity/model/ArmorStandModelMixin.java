/*
 * Injects at the head of the armor stand model's setupAnim and hands the animation inputs, model
 * parts and the callback to MixinHandler. Four parts are private to the target and reached through
 * shadow fields; the rest are inherited. A runnable that calls the parent class's pose setup lets
 * the handler run that posing alongside or instead of its own. The cancellable callback lets it
 * skip the rest of the target method.
 */
package com.obbeza.enhanced.forge.mixin.client.render.entity.model;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.client.renderer.entity.model.ArmorStandArmorModel;
import net.minecraft.client.renderer.entity.model.ArmorStandModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A mixin for {@link ArmorStandModel} that hands pose setup over to {@link MixinHandler}.
 */
@Mixin(ArmorStandModel.class)
public abstract class ArmorStandModelMixin extends ArmorStandArmorModel {

  @Shadow @Final private ModelRenderer field_178737_d;
  @Shadow @Final private ModelRenderer field_178740_a;
  @Shadow @Final private ModelRenderer field_178738_b;
  @Shadow @Final private ModelRenderer field_178739_c;

  public ArmorStandModelMixin(float scale) {
    super(scale);
  }

  @Inject(method = "setupAnim", at = @At("HEAD"), cancellable = true)
  public void setupAnim(ArmorStandEntity armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
    // Unlike the armor model hook, headPitch is not passed on its own. It reaches the parent setup
    // only through the runnable.
    MixinHandler.INSTANCE.ArmorStandModelMixin$setupAnim(
        armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
        field_178724_i, field_178723_h, field_178737_d, field_178722_k, field_178721_j,
        field_178740_a, field_178738_b, field_178739_c,
        () -> super.func_225597_a_(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch),
        ci
    );
  }

}
