/*
 * Routes the method_5865 override through a PlayerMixinHandler, giving it the entity and a
 * callback to the inherited class_1309 version.
 */
package com.obbeza.enhanced.fabric.mixin.world.entity.player;

import com.obbeza.enhanced.core.mixin.world.entity.player.PlayerMixinHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 {

    /**
     * Casting through Object is needed because the compiler types this as PlayerMixin; once merged
     * into class_1657 the cast holds.
     */
    private final PlayerMixinHandler handler = new PlayerMixinHandler((class_1657) (Object) this);

    public PlayerMixin(class_1299<? extends class_1309> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public void method_5865(class_1297 entity) {
        // The lambda captures super so the handler can run the inherited version without recursing
        // into this override.
        this.handler.positionRider(entity, () -> super.method_5865(entity));
    }
}
