/*
 * Cancels model loading unless the same client check used for the texture atlas passes. In that
 * case the original method runs.
 */
package com.obbeza.enhanced.core.mixin.client.resources.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.model.ModelBakery;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ModelBakeryMixinHandler {

    private final ModelBakery parent;

    public void loadModel(CallbackInfo ci) {
        if (Minecraft.func_71410_x().func_228025_l_()) return;
        ci.cancel();
    }

    public ModelBakeryMixinHandler(ModelBakery parent) {
        this.parent = parent;
    }

}
