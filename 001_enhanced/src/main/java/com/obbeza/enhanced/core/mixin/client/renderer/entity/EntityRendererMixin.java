/*
 * Routes name tags for every class_897 renderer through EnhancedNameTagFeature. At extract time
 * the feature runs only when connected, when method_1498() returns true, and when the entity is
 * not the one from method_1551().method_1560(). If the feature returns false there, field_53337 is
 * cleared. At submit time the feature's result alone decides whether the original method_3926
 * runs.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.entity;

import com.obbeza.enhanced.core.feature.EnhancedNameTagFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297, S extends class_10017> {

    @Inject(method = "method_62354(Lnet/minecraft/class_1297;Lnet/minecraft/class_10017;F)V", at = @At("TAIL"))
    private void extractEnhancedNameTag(T entity, S renderState, float partialTick, CallbackInfo ci) {
        // Any of these early returns leaves the name tag as the original method extracted it.
        if (!OriginUtil.isConnected() || !class_310.method_1498() || entity == class_310.method_1551().method_1560()) {
            return;
        }

        if (EnhancedNameTagFeature.extractNameTag(entity, renderState, partialTick)) {
            return;
        }

        // Nulling field_53337 drops whatever the original method stored there for this entity.
        renderState.field_53337 = null;
    }

    @Inject(method = "method_3926", at = @At("HEAD"), cancellable = true)
    private void submitEnhancedNameTag(S renderState, class_4587 poseStack, class_11659 submitNodeCollector,
                                       class_12075 cameraRenderState, CallbackInfo ci) {
        // This check has no connection gate, so submitNameTag must handle disconnected states
        // itself; true lets the original run and false cancels it.
        if (EnhancedNameTagFeature.submitNameTag(renderState, poseStack, submitNodeCollector, cameraRenderState)) {
            return;
        }

        ci.cancel();
    }
}
