/*
 * Fabric mixin for the note block. It hands placement and neighbour-update calls to
 * MixinHandler.INSTANCE together with the callback, so the handler can cancel vanilla and set the
 * resulting state.
 */
package com.obbeza.enhanced.fabric.mixin.world.level.block;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2428;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2428.class)
public abstract class NoteBlockMixin extends class_2248 {

  /**
   * Exists only so the mixin can extend class_2248 and reach method_9564; it satisfies that
   * superclass constructor.
   */
  public NoteBlockMixin(class_4970.class_2251 settings) {
    super(settings);
  }

  /**
   * While connected with block fixes on, placement always yields the default state, so
   * neighbouring blocks never change the placed state.
   */
  @Inject(method = "getStateForPlacement", at = @At("HEAD"), cancellable = true)
  public void getStateForPlacement(class_1750 context, CallbackInfoReturnable<class_2680> cir) {
    // The block's method_9564 state is passed in so the handler has the default state to return
    // for placement.
    MixinHandler.INSTANCE.NoteBlockMixin$getStateForPlacement(context, this.method_9564(), cir);
  }

  /**
   * Injected at the head and cancellable. All neighbour and position arguments go to the handler
   * unchanged, so it can replace the updated state before vanilla runs.
   */
  @Inject(method = "updateShape", at = @At("HEAD"), cancellable = true)
  public void updateShape(class_2680 blockState, class_2350 direction, class_2680 neighborState, class_1936 levelAccessor, class_2338 blockPos, class_2338 neighborPos, CallbackInfoReturnable<class_2680> cir) {
    MixinHandler.INSTANCE.NoteBlockMixin$updateShape(blockState, direction, neighborState, levelAccessor, blockPos, neighborPos, cir);
  }
}
