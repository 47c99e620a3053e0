/*
 * Provides note block hooks that act only while connected with block enhancements on, otherwise
 * leaving cir untouched so vanilla logic runs. Placement yields the default state, and neighbour
 * updates return the current state unchanged. Use passes unless the state maps to an interactable
 * registry custom block.
 */
package com.obbeza.enhanced.core.mixin.world.level.block;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Optional;

import net.minecraft.block.BlockState;
import net.minecraft.block.NoteBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class NoteBlockMixinHandler {

    private final NoteBlock parent;

    public NoteBlockMixinHandler(NoteBlock parent) {
        this.parent = parent;
    }

    public void getStateForPlacement(BlockItemUseContext blockPlaceContext, CallbackInfoReturnable<BlockState> cir) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isBlockEnhancementsEnabled()) return;
        // Setting the value cancels vanilla placement, so any property the context would have
        // chosen is dropped in favour of the default from func_176223_P.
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
        // Direction, neighbour state and both positions are ignored; the state is returned exactly
        // as given.
        cir.setReturnValue(blockState); // Keeps the current state when neighbours update.
    }

    public void use(BlockState blockState,
                               World level,
                               BlockPos blockPos,
                               PlayerEntity player,
                               Hand interactionHand,
                               BlockRayTraceResult blockHitResult,
                               CallbackInfoReturnable<ActionResultType> cir) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isBlockEnhancementsEnabled()) return;
        // The lookup is keyed by the full clicked state.
        Optional<RemoteRegistry.CustomBlock> block = OriginsEnhanced.getRegistry().getBlock(blockState);
        // Example: a state missing from the registry gives PASS, as does a registered but
        // non-interactable one; only an interactable block sets nothing, so vanilla use runs.
        if (!block.isPresent() || !block.get().isIntractable()) {
            cir.setReturnValue(ActionResultType.PASS);
        }
    }

}
