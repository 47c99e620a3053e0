/*
 * Keeps CosmeticEnhancementsFeature.INSTANCE.currentContainerScreen pointing at the open inventory
 * screen and draws a background behind the backSwagSlot. The constructor hook records the screen
 * and the method_25419 override clears it. AbstractContainerScreenMixin acts only on the recorded
 * screen, so its drawing is tied to this screen's lifetime.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens.inventory;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.CosmeticEnhancementsFeature;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_329;
import net.minecraft.class_4587;
import net.minecraft.class_485;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_485<class_1723> {

    public InventoryScreenMixin(class_1723 abstractContainerMenu, class_1661 inventory, class_2561 component) {
        super(abstractContainerMenu, inventory, component);
    }

    /**
     * Overrides method_25419 in the target class; the base behaviour runs first, and the shared
     * reference is cleared only while connected, without checking the feature flag.
     */
    @Override
    public void method_25419() {
        super.method_25419();
        if (!OriginUtil.isConnected()) return;

        if (CosmeticEnhancementsFeature.INSTANCE.currentContainerScreen != null) {
            CosmeticEnhancementsFeature.INSTANCE.currentContainerScreen = null;
        }
    }

    /**
     * Runs after the constructor finishes, so the screen is registered only once it is fully
     * built, and only when the feature is on and a connection exists; otherwise the field keeps
     * whatever value it had.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(class_1657 player, CallbackInfo ci) {
        if (
                OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.COSMETIC_ENHANCEMENTS) &&
                OriginUtil.isConnected()
        ) {
            CosmeticEnhancementsFeature.INSTANCE.currentContainerScreen = this;
        }
    }

    /**
     * Runs right after the blit call in renderBg, so the added image is drawn over that
     * background.
     */
    @Inject(method = "renderBg", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/InventoryScreen;blit(Lcom/mojang/blaze3d/vertex/PoseStack;IIIIII)V", shift = At.Shift.AFTER))
    public void renderBg(class_4587 poseStack, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        if (
                OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.COSMETIC_ENHANCEMENTS) &&
                OriginUtil.isConnected()
        ) {
            // Skipped when there is no slot or when its stack from method_7677 reports method_7960
            // as true.
            if (CosmeticEnhancementsFeature.INSTANCE.backSwagSlot != null && !CosmeticEnhancementsFeature.INSTANCE.backSwagSlot.method_7677().method_7960()) {
                // Draw the slot background behind the filled back swag slot
                poseStack.method_22903();
                // The offset uses field_2776 and field_2800, and method_22909 after the draw pairs
                // with the method_22903 call above.
                poseStack.method_22904(this.field_2776, this.field_2800, 0.0D);
                class_329.method_25293(poseStack, 76, 43, 18, 18, 76F, 61F, 18, 18, 256, 256);
                poseStack.method_22909();
            }
        }
    }

}
