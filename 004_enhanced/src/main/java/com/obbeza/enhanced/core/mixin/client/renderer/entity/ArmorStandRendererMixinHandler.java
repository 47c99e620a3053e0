/*
 * Adjusts armor stand rendering. Name tags are suppressed when the hide-all-names option is on and
 * a static Minecraft check returns false. When connected, with hide-swag-first-person on and the
 * camera in first person, stands for which the local player's check on the entity returns true are
 * skipped. Every other case calls runSuper for the normal render.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.settings.PointOfView;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ArmorStandRendererMixinHandler {

    private final ArmorStandRenderer parent;

    public void shouldShowName(ArmorStandEntity armorStandEntity, CallbackInfoReturnable<Boolean> cir) {
        // Applies even when not connected, but only while the GUI is hidden.
        if (!Minecraft.func_71382_s() && OriginsEnhanced.getLoader().getConfig().isHideAllNamesEnabled()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Each path calls runSuper once or not at all, and not calling it is what hides a stand.
     */
    public void render(ArmorStandEntity entity, float entityYaw, float partialTicks, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int packedLight, Runnable runSuper) {
        if (OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isHideSwagFirstPersonEnabled()) {
            if (Minecraft.func_71410_x().field_71474_y.func_243230_g() == PointOfView.FIRST_PERSON) {
                // A null player cannot match any entity, so the stand is drawn.
                if (Minecraft.func_71410_x().field_71439_g == null || !Minecraft.func_71410_x().field_71439_g.func_184196_w(entity)) {
                    runSuper.run();
                }
                // Without this return, control would fall through to the unconditional runSuper
                // below and draw the stand a second time or draw a hidden one.
                return;
            }
        }

        runSuper.run();
    }

    public ArmorStandRendererMixinHandler(ArmorStandRenderer parent) {
        this.parent = parent;
    }
}
