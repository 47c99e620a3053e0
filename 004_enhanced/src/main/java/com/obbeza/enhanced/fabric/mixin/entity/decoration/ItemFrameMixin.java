/*
 * Gives class_1533 a handler-chosen culling box and lets a handler take over its interact method.
 * Both hooks use one handler, made per entity from the entity itself.
 */
package com.obbeza.enhanced.fabric.mixin.entity.decoration;

import com.obbeza.enhanced.core.mixin.world.entity.decoration.ItemFrameMixinHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1530;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1533.class)
public abstract class ItemFrameMixin extends class_1530 {

    private final ItemFrameMixinHandler handler;

    protected ItemFrameMixin(class_1299<? extends class_1533> entityType,
                             class_1937 level) {
        super(entityType, level);
        this.handler = new ItemFrameMixinHandler((class_1533) (Object) this);
    }

    @Override
    public class_238 method_5830() {
        // Calls super.method_5830 explicitly so the handler gets the inherited box alongside
        // this.method_5829() and can return either one or a new box; calling this.method_5830 here
        // would recurse without end.
        return handler.getBoundingBoxForCulling(this.method_5829(), super.method_5830());
    }

    @Inject(
            method = "interact",
            at = @At("HEAD"),
            cancellable = true
    )
    public void interact(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Cancellable at HEAD with a class_1269 result: if the handler sets a return value, that
        // result is used and the original interact never runs; otherwise the original runs with
        // the same player and hand.
        handler.interact(player, hand, cir);
    }
}
