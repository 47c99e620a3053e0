package com.obbeza.enhanced.fabric.mixin.client.renderer.entity.model;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1531;
import net.minecraft.class_548;
import net.minecraft.class_551;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_551.class)
public abstract class ArmorStandModelMixin extends class_548 {
    /**
     * These four fields are declared in the target itself, so they are shadowed rather than
     * reached through class_548.
     */
    @Shadow @Final
    private class_630 field_3312;
    @Shadow @Final
    private class_630 field_3314;
    @Shadow @Final
    private class_630 field_3315;
    @Shadow @Final
    private class_630 field_3313;

    public ArmorStandModelMixin(float scale) {
        super(scale);
    }

    @Inject(
            method = "setupAnim",
            at = @At("HEAD"),
            cancellable = true
    )
    public void setupAnim(class_1531 armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // headPitch reaches the handler only inside the lambda. The handler can run the superclass
        // method through that callback and cancel through ci, which skips the original setupAnim
        // body.
        MixinHandler.INSTANCE.ArmorStandModelMixin$setupAnim(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, field_3390, field_3401, field_3312, field_3397, field_3392, field_3314, field_3315, field_3313, () -> super.method_17066(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch), ci);
    }
}
