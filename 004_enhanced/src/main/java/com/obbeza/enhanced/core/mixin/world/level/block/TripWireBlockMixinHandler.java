/*
 * Provides tripwire hooks that act only while connected with block enhancements on. Placement
 * yields the default state, and neighbour updates return the incoming state unchanged. The vanilla
 * onPlace and onRemove bodies are cancelled outright. When the gate fails, every hook returns
 * without touching its callback, leaving vanilla behaviour.
 */
package com.obbeza.enhanced.core.mixin.world.level.block;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.block.BlockState;
import net.minecraft.block.TripWireBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class TripWireBlockMixinHandler {

    private final TripWireBlock parent;

    public TripWireBlockMixinHandler(TripWireBlock parent) {
        this.parent = parent;
    }

    public void getStateForPlacement(BlockItemUseContext blockPlaceContext, CallbackInfoReturnable<BlockState> cir) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isBlockEnhancementsEnabled()) return;
        // Setting the value cancels vanilla placement, so the placed state is always func_176223_P
        // regardless of the context.
        cir.setReturnValue(this.parent.func_176223_P()); // Removing all the block states when being placed.
    }

    public void updateShape(BlockState blockState,
                            Direction direction,
                            BlockState blockState1,
                            IWorld levelAccessor,
                            BlockPos blockPos,
                            BlockPos blockPos1,
                            CallbackInfoReturnable<BlockState> cir) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isBlockEnhancementsEnabled()) return;
        // The returned state is the one passed in, whatever the direction or neighbour.
        cir.setReturnValue(blockState); // Keeps the current state when neighbours update.
    }

    // Skips the vanilla placement handling
    public void onPlace(BlockState blockState,
                        World level,
                        BlockPos blockPos,
                        BlockState oldState,
                        boolean notify,
                        CallbackInfo ci) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isBlockEnhancementsEnabled()) return;
        // No registry lookup happens here, so cancelling applies to every tripwire state, custom
        // or not.
        ci.cancel();
    }

    // Skips the vanilla removal handling
    public void onRemove(BlockState blockState,
                         World level,
                         BlockPos blockPos,
                         BlockState newState,
                         boolean moved, CallbackInfo ci) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isBlockEnhancementsEnabled()) return;
        // As with onPlace, every state is affected, including when the block is being moved.
        ci.cancel();
    }

}
