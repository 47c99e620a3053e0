/*
 * Client-only mixin on class_329 that adds a hook at the end of method_1753, receiving the same
 * graphics context and delta tracker as that method.
 */
package com.obbeza.enhanced.core.mixin.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class GuiMixin {
    private static final int DEBUG_DRAW_SIZE = 256;
    private static final int DEBUG_TOP_MARGIN = 8;

    /**
     * TAIL runs after the original body, so anything drawn here lands on top of that method's
     * output.
     */
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void renderFinishAtlasDebug(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {

    }
}
