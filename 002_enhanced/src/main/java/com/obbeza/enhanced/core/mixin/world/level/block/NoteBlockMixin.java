package com.obbeza.enhanced.core.mixin.world.level.block;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2428;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2428.class)
public abstract class NoteBlockMixin extends class_2248 {

  public NoteBlockMixin(class_4970.class_2251 settings) {
    super(settings);
  }

  /**
   * While connected with block enhancements on, placement always yields the default state, so
   * neighbouring blocks never change the placed state.
   */
  @Inject(method = "getStateForPlacement", at = @At("HEAD"), cancellable = true)
  public void getStateForPlacement(class_1750 context, CallbackInfoReturnable<class_2680> cir) {
    if (!OriginUtil.isConnected()) return;

    if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.BLOCK_ENHANCEMENTS)) {
      cir.setReturnValue(this.method_9564());
    }
  }

  /**
   * Returning the incoming state unchanged stops neighbour updates from altering the note block's
   * state, which appears to encode the custom block.
   */
  @Inject(method = "updateShape", at = @At("HEAD"), cancellable = true)
  public void updateShape(class_2680 blockState, class_2350 direction, class_2680 neighborState, class_1936 levelAccessor, class_2338 blockPos, class_2338 neighborPos, CallbackInfoReturnable<class_2680> cir) {
    if (!OriginUtil.isConnected()) return;

    if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.BLOCK_ENHANCEMENTS)) {
      cir.setReturnValue(blockState);
    }
  }

  /**
   * Right-click is passed on as a normal interaction for custom blocks marked intractable; every
   * other note block returns field_5811, which skips vanilla tuning and playing.
   */
  @Inject(method = "use", at = @At("HEAD"), cancellable = true)
  public void use(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult, CallbackInfoReturnable<class_1269> cir) {
    if (!OriginUtil.isConnected()) return;

    if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.BLOCK_ENHANCEMENTS)) {
      Optional<RemoteRegistry.CustomBlock> block = OriginsEnhanced.getRegistry().getBlock(blockState);

      if (!(block.isPresent() && block.get().isIntractable())) {
        cir.setReturnValue(class_1269.field_5811);
      }
    }
  }
}
