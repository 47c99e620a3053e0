/*
 * Sends four tripwire block methods (placement state, shape update, placement and removal) to
 * MixinHandler at their start; each injection is cancellable, so the handler can set a result or
 * cancel and skip the game's body.
 */
package com.obbeza.enhanced.fabric.mixin.world.level.block;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2538;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2538.class)
public abstract class TripWireBlockMixin extends class_2248 {
    /**
     * Extending the block base class lets the injectors call inherited methods such as
     * method_9564; this constructor exists only because Java requires the super call.
     */
    public TripWireBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "getStateForPlacement", at = @At("HEAD"), cancellable = true)
    public void getStateForPlacement(class_1750 context, CallbackInfoReturnable<class_2680> cir) {
        // Beside the placement context the handler gets the block's default state from
        // method_9564, a state it can base a result on when setting one through cir.
        MixinHandler.INSTANCE.TripWireBlockMixin$getStateForPlacement(context, this.method_9564(), cir);
    }

    /**
     * Through cir the handler can return a state and skip the game's shape update; if it neither
     * sets nor cancels, the original body runs.
     */
    @Inject(method = "updateShape", at = @At("HEAD"), cancellable = true)
    public void updateShape(class_2680 state, class_2350 direction, class_2680 newState, class_1936 world, class_2338 pos, class_2338 posFrom, CallbackInfoReturnable<class_2680> cir) {
        MixinHandler.INSTANCE.TripWireBlockMixin$updateShape(state, direction, newState, world, pos, posFrom, cir);
    }

    /**
     * Void methods take CallbackInfo: cancelling skips the game's placement logic, otherwise that
     * logic runs after the handler.
     */
    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    public void onPlace(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify, CallbackInfo ci) {
        MixinHandler.INSTANCE.TripWireBlockMixin$onPlace(state, world, pos, oldState, notify, ci);
    }

    /**
     * Removal works the same way, with the moved flag passed through unchanged.
     */
    @Inject(method = "onRemove", at = @At("HEAD"), cancellable = true)
    public void onRemove(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved, CallbackInfo ci) {
        MixinHandler.INSTANCE.TripWireBlockMixin$onRemove(state, world, pos, newState, moved, ci);
    }
}
