/*
 * Gives a handler the first say whenever class_1088 runs loadModel; the handler may cancel the
 * call before the original body runs.
 */
package com.obbeza.enhanced.fabric.mixin.client.renderer.model;

import com.obbeza.enhanced.core.mixin.client.resources.model.ModelBakeryMixinHandler;

import net.minecraft.class_1088;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1088.class)
public class ModelBakeryMixin {

    private final ModelBakeryMixinHandler handler;

    public ModelBakeryMixin() {
        // One handler per class_1088 instance, built with the instance itself.
        this.handler = new ModelBakeryMixinHandler((class_1088) (Object) this);
    }

    @Inject(
            method = "loadModel",
            at = @At("HEAD"),
            cancellable = true
    )
    private void loadModel(class_2960 location, CallbackInfo ci) {
        // Cancelling ci here stops the original loadModel from running for this one call only.
        handler.loadModel(ci);
    }
}
