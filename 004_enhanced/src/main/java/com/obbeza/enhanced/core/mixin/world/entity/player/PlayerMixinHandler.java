/*
 * Runs the original rider positioning, then, when connected with cosmetic enhancements on, sets an
 * armor stand passenger's value from the player's field_70761_aq.
 */
package com.obbeza.enhanced.core.mixin.world.entity.player;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;

public class PlayerMixinHandler {

    private final PlayerEntity parent;

    public PlayerMixinHandler(PlayerEntity parent) {
        this.parent = parent;
    }

    /**
     * Keeps armor stands riding the player turned with the player's body.
     */
    public void positionRider(Entity entity, Runnable callSuper) {
        // Super runs first so the value set below is the last one applied in this call.
        callSuper.run();
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isCosmeticEnhancementsEnabled()) return;
        if (this.parent.func_184196_w(entity) && entity instanceof ArmorStandEntity) {
            entity.func_181013_g(this.parent.field_70761_aq); // Sync yaw to the player.
        }
    }

}
