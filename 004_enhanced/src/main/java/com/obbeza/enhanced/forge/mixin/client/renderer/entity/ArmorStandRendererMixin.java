/*
 * Hands two armor stand rendering decisions to ArmorStandRendererMixinHandler: whether the stand's
 * name is shown, and how the whole entity is drawn. The render override wraps the inherited
 * LivingRenderer drawing in a callback, so the handler decides whether and when the default
 * drawing happens.
 */
package com.obbeza.enhanced.forge.mixin.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.obbeza.enhanced.core.mixin.client.renderer.entity.ArmorStandRendererMixinHandler;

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

@Mixin(ArmorStandRenderer.class)
public abstract class ArmorStandRendererMixin extends LivingRenderer<ArmorStandEntity, ArmorStandArmorModel> {


    private final ArmorStandRendererMixinHandler handler = new ArmorStandRendererMixinHandler((ArmorStandRenderer)(Object) this);

    /**
     * Needed only to match LivingRenderer's constructor so the class compiles.
     */
    public ArmorStandRendererMixin(EntityRendererManager entityRenderDispatcher, ArmorStandArmorModel entityModel, float shadowSize) {
        super(entityRenderDispatcher, entityModel, shadowSize);
    }

    /**
     * The injection is cancellable at HEAD. A return value set on cir replaces vanilla's name-tag
     * decision for this stand.
     */
    @Inject(method = "shouldShowName", at = @At("HEAD"), cancellable = true)
    public void shouldShowName(ArmorStandEntity armorStandEntity, CallbackInfoReturnable<Boolean> cir) {
        handler.shouldShowName(armorStandEntity, cir);
    }

    /**
     * The lambda's super call bypasses this override and goes straight to LivingRenderer's
     * version. Running it from the handler therefore cannot loop back into handler.render.
     */
    @Override
    public void func_225623_a_(ArmorStandEntity entity, float entityYaw, float partialTicks, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int packedLight) {
        handler.render(
                entity,
                entityYaw,
                partialTicks,
                poseStack,
                multiBufferSource,
                packedLight,
                () -> super.func_225623_a_(entity, entityYaw, partialTicks, poseStack, multiBufferSource, packedLight)
        );
    }
}
