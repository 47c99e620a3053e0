/*
 * Changes how class_877 handles armor stands. shouldShowName is forced to false under HIDE_NAMES
 * unless class_310.method_1498 is true. method_4054 draws normally unless COSMETIC_ENHANCEMENTS is
 * on and OriginUtil.isConnected. Even then it draws normally unless the stand's method_5854 is a
 * class_1657. The constructor only forwards to class_922, which lets this class override and call
 * super.method_4054.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.entity;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_548;
import net.minecraft.class_5498;
import net.minecraft.class_877;
import net.minecraft.class_898;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_877.class)
public abstract class ArmorStandRendererMixin extends class_922<class_1531, class_548> {
    public ArmorStandRendererMixin(class_898 entityRenderDispatcher, class_548 entityModel, float shadowRadius) {
        super(entityRenderDispatcher, entityModel, shadowRadius);
    }

    /**
     * Hides armor stand names while the feature is on and the HUD is hidden.
     */
    @Inject(method = "shouldShowName", at = @At("HEAD"), cancellable = true)
    public void shouldShowName(class_1531 armorStandEntity, CallbackInfoReturnable<Boolean> cir) {
        // When this condition is false, nothing is set and the original shouldShowName decides.
        if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.HIDE_NAMES) && !class_310.method_1498()) {
            cir.setReturnValue(false);
        }
    }

    @Override
    public void method_4054(class_1531 entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        // Both the feature flag and OriginUtil.isConnected must hold before any of the skip checks
        // below apply.
        if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.COSMETIC_ENHANCEMENTS) && OriginUtil.isConnected()) {
            // When method_5765 is false, or method_5854 is not a class_1657, the stand is drawn
            // exactly as before.
            if (!entity.method_5765() || !(entity.method_5854() instanceof class_1657)) {
                super.method_4054(entity, yaw, partialTicks, poseStack, multiBufferSource, packedLight);
                return;
            }

            // The camera check runs only when the stand's method_5854 is the same object as the
            // client's field_1724.
            if (entity.method_5854() == class_310.method_1551().field_1724) {
                // In camera mode class_5498.field_26664, the stand is not drawn at all.
                if (class_310.method_1551().field_1690.method_31044() == class_5498.field_26664) {
                    return;
                }
            }

            // A stack in slot class_1304.field_6169 for which method_7960 is false also stops the
            // stand from being drawn.
            if (!entity.method_6118(class_1304.field_6169).method_7960()) {
                return;
            }

            // This is reached only for a stand on a class_1657 that passed both skip checks.
            super.method_4054(entity, yaw, partialTicks, poseStack, multiBufferSource, packedLight);
        } else {
            // With the feature off or no connection, drawing is unchanged.
            super.method_4054(entity, yaw, partialTicks, poseStack, multiBufferSource, packedLight);
        }
    }
}
