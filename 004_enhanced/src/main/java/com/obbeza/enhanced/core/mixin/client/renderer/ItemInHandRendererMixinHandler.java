/*
 * Chooses whether a held item is drawn in first person by calling the parent renderer's drawing
 * method or skipping it. The draw is skipped only when all of these hold: the player is connected,
 * the hide-obtrusive-props option is on, and the stack carries a PublicBukkitValues compound with
 * its Cosmetic flag set.
 */
package com.obbeza.enhanced.core.mixin.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public class ItemInHandRendererMixinHandler {

    private final FirstPersonRenderer parent;

    public void renderArmWithItem(final LivingEntity entity, final ItemStack stack, final ItemCameraTransforms.TransformType transform, final boolean isLeft, final MatrixStack matStack, final IRenderTypeBuffer buffer, final int light) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isHideObtrusivePropsEnabled()) {
            parent.func_228397_a_(entity, stack, transform, isLeft, matStack, buffer, light);
            return;
        }

        // A stack without tag data cannot carry the flag, so it is drawn at once.
        if (stack.func_77978_p() == null) {
            parent.func_228397_a_(entity, stack, transform, isLeft, matStack, buffer, light);
            return;
        }

        final CompoundNBT nbt = stack.func_179543_a("PublicBukkitValues");
        // A missing compound and an unset Cosmetic flag both lead to drawing.
        if (nbt == null || !nbt.func_74767_n("Cosmetic"))
            parent.func_228397_a_(entity, stack, transform, isLeft, matStack, buffer, light);
    }

    public ItemInHandRendererMixinHandler(FirstPersonRenderer parent) {
        this.parent = parent;
    }
}
