/*
 * Lets blocks from the remote registry supply their own sound type. Other blocks fall through to
 * vanilla.
 */
package com.obbeza.enhanced.core.mixin.world.level.block;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.server.RemoteRegistry;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2248.class)
public class BlockMixin {

  /**
   * Injected at the head and cancellable, so setting a return value skips the vanilla lookup.
   */
  @Inject(method = "getSoundType", at = @At("HEAD"), cancellable = true)
  public void getSoundType(class_2680 blockState, CallbackInfoReturnable<class_2498> cir) {
    Optional<RemoteRegistry.CustomBlock> block = OriginsEnhanced.getRegistry().getBlock(blockState);

    if (block.isPresent()) {
      // A custom block without a sound leaves the callback untouched, so the vanilla sound type is
      // used.
      if (block.get().getSound() != null) {
        cir.setReturnValue(block.get().getSound().getType());
      }
    }
  }
}
