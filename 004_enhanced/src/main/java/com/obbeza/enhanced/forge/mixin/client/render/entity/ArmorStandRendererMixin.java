/*
 * Redirects two armor stand renderer behaviours into the shared MixinHandler. At the head of
 * shouldShowName, the handler receives the entity and the callback, so it can set a return value
 * and cancel before the default logic runs. Rendering is replaced by an override that passes on
 * every argument plus a runnable for the inherited render. The handler decides whether and when
 * the default drawing happens.
 */
package com.obbeza.enhanced.forge.mixin.client.render.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.ArmorStandArmorModel;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A mixin for {@link ArmorStandRenderer} that hands name visibility and rendering of armor stands over to
 * {@link MixinHandler}.
 */
@Mixin(value = ArmorStandRenderer.class)
public abstract class ArmorStandRendererMixin extends LivingRenderer<ArmorStandEntity, ArmorStandArmorModel> {

  /**
   * Present only to satisfy the LivingRenderer superclass constructor. Mixin merges this class
   * into its target, so no instances are built through it.
   */
  public ArmorStandRendererMixin(EntityRendererManager entityRenderDispatcher, ArmorStandArmorModel entityModel, float shadowSize) {
    super(entityRenderDispatcher, entityModel, shadowSize);
  }

  /**
   * cancellable = true is required for the handler to set a return value through cir. Without it,
   * Mixin throws when one is set.
   */
  @Inject(method = "shouldShowName", at = @At(value = "HEAD"), cancellable = true)
  public void shouldShowName(ArmorStandEntity armorStandEntity, CallbackInfoReturnable<Boolean> cir) {
    MixinHandler.INSTANCE.ArmorStandRendererMixin$shouldShowName(armorStandEntity, cir);
  }

  @Override
  public void func_225623_a_(ArmorStandEntity entity, float entityYaw, float partialTicks, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int packedLight) {
    // The lambda calls super, so running it takes the inherited LivingRenderer path instead of
    // re-entering this override.
    MixinHandler.INSTANCE.ArmorStandRendererMixin$render(
            entity, entityYaw, partialTicks, poseStack, multiBufferSource, packedLight,
            () -> super.func_225623_a_(entity, entityYaw, partialTicks, poseStack, multiBufferSource, packedLight)
    );
  }

}
