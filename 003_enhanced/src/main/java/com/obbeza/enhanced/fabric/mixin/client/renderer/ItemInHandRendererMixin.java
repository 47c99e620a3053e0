/*
 * Replaces the renderer's own item-drawing call inside renderArmWithItem with a call to
 * MixinHandler, passing every argument through, so the handler decides whether and how the item is
 * drawn.
 */
package com.obbeza.enhanced.fabric.mixin.client.renderer;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_809;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * First-person item drawing goes through the handler, which skips cosmetic items.
 */
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {
    /**
     * The descriptor names the target call by its intermediary name and exact parameter list; if
     * that signature changes, the redirect matches nothing.
     */
    @Redirect(method = "renderArmWithItem", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_759;method_3233(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_809$class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"))
    private void renderArmWithItem(class_759 itemInHandRenderer, class_1309 livingEntity, class_1799 itemStack, class_809.class_811 transformType, boolean leftHand, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        // The renderer instance is passed because a redirect replaces the call outright: the
        // original drawing runs only if the handler makes that call itself.
        MixinHandler.INSTANCE.ItemInHandRenderer$renderArmWithItem(itemInHandRenderer, livingEntity, itemStack, transformType, leftHand, poseStack, multiBufferSource, packedLight);
    }
}
