/*
 * Extends model setup in class_551 and exposes four of its parts through IArmorStandModelMixin.
 * The four private parts are shadowed from the target, so the getters return the target's own
 * instances. The handler receives the mixin both as class_551 and as the interface, so it can
 * reach those parts. At the start of setupAnim it gets the pose values, a callback that runs the
 * parent class_548 setup, and the cancel handle.
 */
package com.obbeza.enhanced.fabric.mixin.client.renderer.entity.model;

import com.obbeza.enhanced.core.mixin.client.model.ArmorStandModelMixinHandler;
import com.obbeza.enhanced.core.mixin.client.model.IArmorStandModelMixin;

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
public abstract class ArmorStandModelMixin extends class_548 implements IArmorStandModelMixin {

    @Shadow
    @Final
    private class_630 field_3312;//base_plate
    @Shadow
    @Final
    private class_630 field_3314;//right_body_stick
    @Shadow
    @Final
    private class_630 field_3315;//left_body_stick
    @Shadow
    @Final
    private class_630 field_3313;//shoulder_stick

    /**
     * Per-instance handler; setupAnim and any code that uses the getters through the handler go
     * through this one object.
     */
    private final ArmorStandModelMixinHandler handler;

    public ArmorStandModelMixin(float scale) {
        super(scale);
        this.handler = new ArmorStandModelMixinHandler((class_551) (Object) this, this);
    }

    @Inject(
            method = "setupAnim",
            at = @At("HEAD"),
            cancellable = true
    )
    public void setupAnim(class_1531 armorStand,
                          float limbSwing,
                          float limbSwingAmount,
                          float ageInTicks,
                          float netHeadYaw,
                          float headPitch,
                          CallbackInfo ci) {
        // headPitch is not passed to the handler on its own; it reaches only the lambda, which
        // calls super.method_17066 with all six values so class_548's version runs instead of this
        // injected one. If the handler cancels ci, the target's own body is skipped, so any parent
        // setup then comes only from the lambda.
        handler.setupAnim(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, () -> super.method_17066(armorStand, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch), ci);
    }

    @Override
    public class_630 getBasePlate() {
        // Each getter returns its shadowed field directly, never a copy.
        return field_3312;
    }

    @Override
    public class_630 getBodyStick1() {
        return field_3314;
    }

    @Override
    public class_630 getBodyStick2() {
        return field_3315;
    }

    @Override
    public class_630 getShoulderStick() {
        return field_3313;
    }
}
