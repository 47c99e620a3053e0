package com.obbeza.enhanced.fabric.mixin.world.entity.player;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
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
        // The handler decides whether to run the superclass method through the lambda; if it never
        // calls it, that behavior is skipped.
        MixinHandler.INSTANCE.PlayerMixin$positionRider(this, entity, () -> super.method_5865(entity));
    }
}
