package com.obbeza.enhanced.fabric.mixin.client.renderer.entity.model;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1531;
import net.minecraft.class_548;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_548.class)
public abstract class ArmorStandArmorModelMixin extends class_572<class_1531> {
    public ArmorStandArmorModelMixin(float scale) {
        super(scale);
    }

    @Inject(
            method = "setupAnim",
            at = @At("HEAD"),
            cancellable = true
    )
    public void setupAnim(class_1531 armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Arguments are positional, so the field order here must match the handler's parameters.
        // The cancellable ci lets the handler stop the original setupAnim body after it has done
        // its own work.
        MixinHandler.INSTANCE.ArmorStandArmorModelMixin$setupAnim(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, field_3398, field_3394, field_3391, field_3390, field_3401, field_3397, field_3392, ci);
    }
}
