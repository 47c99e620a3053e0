/*
 * Provides item frame hooks. One gives a culling box enlarged by 4.5 when configured, otherwise
 * the box from the super call. The other reports a successful interaction when the block behind
 * the frame maps to an interactable registry custom block. Both read the config on each call, and
 * interact also requires a connection.
 */
package com.obbeza.enhanced.core.mixin.world.entity.decoration;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Optional;

import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ItemFrameMixinHandler {

    private final ItemFrameEntity parent;

    public ItemFrameMixinHandler(ItemFrameEntity parent) {
        this.parent = parent;
    }

    // Expands the culling box only when enabled in the config
    public AxisAlignedBB getBoundingBoxForCulling(AxisAlignedBB boundingBox, AxisAlignedBB superBoundingBox) {
        boolean expandModelBoundingBoxEnabled = OriginsEnhanced.getLoader().getConfig().isExpandModelBoundingBoxEnabled();
        if (expandModelBoundingBoxEnabled) {
            return boundingBox.func_186662_g(4.5D);
        } else {
            return superBoundingBox;
        }
    }

    /**
     * Overriding the return type when the item frame hangs on an interactable custom block.
     */
    public void interact(PlayerEntity player, Hand hand, CallbackInfoReturnable<ActionResultType> cir) {
        // Either check failing leaves cir untouched, so vanilla interaction runs as normal.
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isBlockEnhancementsEnabled()) return;
        // The looked-up state sits at a position computed from the parent's func_174857_n and
        // func_174811_aO in its world; an empty Optional means no custom block.
        Optional<RemoteRegistry.CustomBlock> block = OriginsEnhanced.getRegistry().getBlock(this.parent.field_70170_p.func_180495_p(this.parent.func_174857_n().func_177972_a(this.parent.func_174811_aO().func_176734_d())));
        if (block.isPresent()) {
            RemoteRegistry.CustomBlock customBlock = block.get();
            if (customBlock.isIntractable()) {
                // Setting a return value ends the vanilla interact with SUCCESS; unknown or
                // non-interactable blocks fall through unchanged.
                cir.setReturnValue(ActionResultType.SUCCESS); // Overriding the return type.
            }
        }
    }

}
