/*
 * Adds to class_1657 an override of method_5865 that, after the inherited handling of the given
 * entity, copies field_6283 onto that entity through method_5636 when it qualifies.
 */
package com.obbeza.enhanced.core.mixin.world.entity.player;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 {

    public PlayerMixin(class_1299<? extends class_1309> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public void method_5865(class_1297 entity) {
        // The inherited call runs first, so the copy below is applied after it.
        super.method_5865(entity);
        // Armor stand passengers follow the player's body rotation
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.BACK_SWAG_SLOT) && OriginUtil.isConnected()) {
            // Only entities for which method_5626 holds and which are class_1531 instances are
            // updated.
            if (method_5626(entity) && entity instanceof class_1531) {
                entity.method_5636(field_6283);
            }
        }
    }
}
