/*
 * Lets a handler take over the start of setupAnim in class_548 for class_1531 entities. All pose
 * inputs and the callback go to the handler, which can cancel the original setup or let it
 * continue. The handler is tied to this model through its cast to class_548.
 */
package com.obbeza.enhanced.fabric.mixin.client.renderer.entity.model;

import com.obbeza.enhanced.core.mixin.client.model.ArmorStandArmorModelMixinHandler;

import net.minecraft.class_1531;
import net.minecraft.class_548;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_548.class)
public abstract class ArmorStandArmorModelMixin extends class_572<class_1531> {

    private final ArmorStandArmorModelMixinHandler handler;

    /**
     * The scale argument is forwarded unchanged to class_572.
     */
    public ArmorStandArmorModelMixin(float scale) {
        super(scale);
        this.handler = new ArmorStandArmorModelMixinHandler((class_548) (Object) this);
    }

    @Inject(
            method = "setupAnim",
            at = @At("HEAD"),
            cancellable = true
    )
    public void setupAnim(
                          class_1531 armorStand,
                          float limbSwing,
                          float limbSwingAmount,
                          float ageInTicks,
                          float netHeadYaw,
                          float headPitch,
                          CallbackInfo ci
    ) {
        // If the handler cancels ci, the whole original body of setupAnim is skipped; if not, that
        // body runs right after the handler returns.
        handler.setupAnim(armorStand, limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch, ci);
    }
}
