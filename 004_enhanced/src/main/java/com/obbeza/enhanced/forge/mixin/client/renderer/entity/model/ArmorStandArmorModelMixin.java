/*
 * Gives ArmorStandArmorModelMixinHandler first say over posing an armor stand's armor-layer model
 * each time setupAnim runs. The handler receives every animation argument plus a cancellable
 * callback.
 */
package com.obbeza.enhanced.forge.mixin.client.renderer.entity.model;

import com.obbeza.enhanced.core.mixin.client.model.ArmorStandArmorModelMixinHandler;

import net.minecraft.client.renderer.entity.model.ArmorStandArmorModel;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ArmorStandArmorModel.class)
public abstract class ArmorStandArmorModelMixin extends BipedModel<ArmorStandEntity> {


    private final ArmorStandArmorModelMixinHandler handler = new ArmorStandArmorModelMixinHandler((ArmorStandArmorModel)(Object) this);

    public ArmorStandArmorModelMixin(float scale) {
        super(scale);
    }

    /**
     * If the handler cancels ci, the vanilla pose code for this call is skipped; otherwise that
     * code runs after the handler returns.
     */
    @Inject(method = "setupAnim", at = @At("HEAD"), cancellable = true)
    public void setupAnim(ArmorStandEntity armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        handler.setupAnim(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, ci);
    }
}
