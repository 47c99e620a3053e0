/*
 * Gives ArmorStandModelMixinHandler control over posing the full armor stand model. Four of the
 * model's final parts are exposed through IArmorStandModelMixin getters. The handler receives
 * every animation argument except headPitch, which reaches only a callback that runs the inherited
 * ArmorStandArmorModel posing, so the handler decides whether that posing runs.
 */
package com.obbeza.enhanced.forge.mixin.client.renderer.entity.model;

import com.obbeza.enhanced.core.mixin.client.model.ArmorStandModelMixinHandler;
import com.obbeza.enhanced.core.mixin.client.model.IArmorStandModelMixin;

import net.minecraft.client.renderer.entity.model.ArmorStandArmorModel;
import net.minecraft.client.renderer.entity.model.ArmorStandModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.item.ArmorStandEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ArmorStandModel.class)
public abstract class ArmorStandModelMixin extends ArmorStandArmorModel implements IArmorStandModelMixin {


    /**
     * The handler gets this object twice: once cast to ArmorStandModel as the model itself, and
     * once as IArmorStandModelMixin so it can read the shadowed parts through the getters below.
     */
    private final ArmorStandModelMixinHandler handler = new ArmorStandModelMixinHandler((ArmorStandModel)(Object) this, this);

    public ArmorStandModelMixin(float scale) {
        super(scale);
    }

    /**
     * These four shadowed fields are the target's own final parts. Each getter below returns
     * exactly one of them, unchanged.
     */
    @Shadow @Final private ModelRenderer field_178737_d;

    @Shadow @Final private ModelRenderer field_178740_a;

    @Shadow @Final private ModelRenderer field_178738_b;

    @Shadow @Final private ModelRenderer field_178739_c;

    @Inject(method = "setupAnim", at = @At("HEAD"), cancellable = true)
    public void setupAnim(ArmorStandEntity armorStand, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // headPitch is not passed to the handler directly. It is captured in the lambda, whose
        // super call runs the parent class's func_225597_a_ with all six values.
        handler.setupAnim(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, () -> super.func_225597_a_(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch), ci);
    }

    @Override
    public ModelRenderer getBasePlate() {
        return field_178737_d;
    }

    @Override
    public ModelRenderer getBodyStick1() {
        return field_178740_a;
    }

    @Override
    public ModelRenderer getBodyStick2() {
        return field_178738_b;
    }

    @Override
    public ModelRenderer getShoulderStick() {
        return field_178739_c;
    }
}
