/*
 * Draws, highlights and shows the tooltip for an extra slot on container screens, but only when
 * cosmetic enhancements are enabled and OriginUtil reports a connection. Both hooks act only on
 * the screen stored in CosmeticEnhancementsFeature.INSTANCE.currentContainerScreen, which
 * InventoryScreenMixin sets when its screen is built and clears in method_25419. Both hooks read
 * the same backSwagSlot from that feature, so the slot must be set there before it can appear.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.CosmeticEnhancementsFeature;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin extends class_437 {

    protected AbstractContainerScreenMixin(class_2561 component) {
        super(component);
    }

    @Shadow
    protected abstract void method_2385(class_4587 poseStack, class_1735 slot);

    @Shadow
    protected abstract boolean method_2387(class_1735 slot, double mouseX, double mouseY);

    /**
     * Runs right after the second RenderSystem.color4f call inside render (ordinal 1 counts from
     * zero), so the slot is drawn at that point of the render sequence rather than at its start.
     */
    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;color4f(FFFF)V", ordinal = 1, shift = At.Shift.AFTER))
    public void render(class_4587 poseStack, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (
                OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.COSMETIC_ENHANCEMENTS) &&
                CosmeticEnhancementsFeature.INSTANCE.currentContainerScreen == this &&
                OriginUtil.isConnected()
        ) {
            class_1735 slot = CosmeticEnhancementsFeature.INSTANCE.backSwagSlot;
            // A null slot only ends this hook; render itself carries on because nothing is
            // cancelled.
            if (slot == null) return;

            if (slot.method_7682()) {
                this.method_2385(poseStack, slot);
            }

            if (method_2387(slot, mouseX, mouseY)) {
                // method_7682 is checked again so the highlight only appears on a slot that the
                // step above would also have drawn.
                if (slot.method_7682()) {
                    RenderSystem.disableDepthTest();

                    // Semi-transparent white hover highlight over the slot
                    int x = slot.field_7873;
                    int y = slot.field_7872;
                    // Masking out the alpha channel keeps the fill from changing stored alpha, and
                    // depth testing is off so nothing drawn earlier hides it; both states are
                    // restored straight after.
                    RenderSystem.colorMask(true, true, true, false);
                    // The same colour value is passed for both ends, giving an even 16 by 16 fill
                    // from the slot's field_7873, field_7872 corner.
                    method_25296(poseStack, x, y, x + 16, y + 16, -2130706433, -2130706433);
                    RenderSystem.colorMask(true, true, true, true);
                    RenderSystem.enableDepthTest();
                }
            }
        }
    }

    /**
     * Runs at the end of renderTooltip, so this tooltip is added after the screen's own; the last
     * condition also needs the method_7960 check on the value reached through field_22787 to pass.
     */
    @Inject(method = "renderTooltip", at = @At("TAIL"))
    public void renderTooltip(class_4587 poseStack, int mouseX, int mouseY, CallbackInfo ci) {
        if (
                OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.COSMETIC_ENHANCEMENTS) &&
                CosmeticEnhancementsFeature.INSTANCE.currentContainerScreen == this &&
                OriginUtil.isConnected() &&
                this.field_22787.field_1724.field_7514.method_7399().method_7960()
        ) {
            CosmeticEnhancementsFeature.BackSwagSlot slot = CosmeticEnhancementsFeature.INSTANCE.backSwagSlot;
            if (slot == null) return;

            if (slot.method_7682()) {
                if (method_2387(slot, mouseX, mouseY)) {
                    // Shows the tooltip for the stack from method_7677 at the cursor position.
                    this.method_25409(poseStack, slot.method_7677(), mouseX, mouseY);
                }
            }
        }
    }

}
