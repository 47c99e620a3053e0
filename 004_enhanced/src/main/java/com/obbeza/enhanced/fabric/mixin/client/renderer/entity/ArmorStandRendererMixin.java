/*
 * Hands two parts of class_877 to a handler: the shouldShowName check and the whole method_4054
 * call. The name check is intercepted at HEAD and may be answered early. The method_4054 override
 * wraps the inherited implementation in a callback. The handler therefore decides whether and when
 * the normal rendering runs, and can do extra work around it.
 */
package com.obbeza.enhanced.fabric.mixin.client.renderer.entity;

import com.obbeza.enhanced.core.mixin.client.renderer.entity.ArmorStandRendererMixinHandler;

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

    private final ArmorStandRendererMixinHandler handler;

    /**
     * Mirrors class_922's constructor so the mixin compiles as its subclass; the handler is then
     * built with this object cast to class_877.
     */
    public ArmorStandRendererMixin(class_898 entityRenderDispatcher, class_548 entityModel,
                                   float shadowRadius) {
        super(entityRenderDispatcher, entityModel, shadowRadius);
        this.handler = new ArmorStandRendererMixinHandler((class_877) (Object) this);
    }

    @Inject(
            method = "shouldShowName",
            at = @At("HEAD"),
            cancellable = true
    )
    public void shouldShowName(final class_1531 armorStandEntity, final CallbackInfoReturnable<Boolean> cir) {
        // Setting a value on cir cancels the original check and makes that value the answer.
        handler.shouldShowName(armorStandEntity, cir);
    }

    @Override
    public void method_4054(class_1531 entity, float entityYaw, float partialTicks, class_4587 matrixStack, class_4597 buffer, int renderLight) {
        // The lambda captures super.method_4054, so calling it from the handler runs class_922's
        // implementation rather than this override again, which would otherwise recurse without
        // end.
        handler.render(entity, entityYaw, partialTicks, matrixStack, buffer, renderLight, () -> super.method_4054(entity, entityYaw, partialTicks, matrixStack, buffer, renderLight));
    }
}
