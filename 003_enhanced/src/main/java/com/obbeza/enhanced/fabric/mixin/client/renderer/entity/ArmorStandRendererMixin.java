package com.obbeza.enhanced.fabric.mixin.client.renderer.entity;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1531;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_548;
import net.minecraft.class_877;
import net.minecraft.class_898;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_877.class)
public abstract class ArmorStandRendererMixin extends class_922<class_1531, class_548> {
    /**
     * Present so the class compiles against the superclass constructor.
     */
    public ArmorStandRendererMixin(class_898 entityRenderDispatcher, class_548 entityModel, float shadowRadius) {
        super(entityRenderDispatcher, entityModel, shadowRadius);
    }

    /**
     * Cancellable at HEAD, so the handler can fix the Boolean result through cir and keep the
     * original check from running.
     */
    @Inject(
            method = "shouldShowName",
            at = @At("HEAD"),
            cancellable = true
    )
    public void shouldShowName(class_1531 armorStandEntity, CallbackInfoReturnable<Boolean> cir) {
        MixinHandler.INSTANCE.ArmorStandRendererMixin$shouldShowName(armorStandEntity, cir);
    }

    @Override
    public void method_4054(class_1531 entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        // The lambda wraps the superclass render with the same six arguments. The handler decides
        // whether and when to invoke it, so if the callback is never called, the default drawing
        // is skipped.
        MixinHandler.INSTANCE.ArmorStandRendererMixin$render(entity, entityYaw, partialTicks, poseStack, multiBufferSource, packedLight, () -> super.method_4054(entity, entityYaw, partialTicks, poseStack, multiBufferSource, packedLight));
    }
}
