/*
 * Lets living entities interpolate rotation separately from position. lerpRotTo stores a target
 * pitch and yaw with a step count and raises a flag. While connected, each aiStep moves the
 * current yaw and pitch a 1/steps share of the remaining gap toward the target, and the rotation
 * setters called inside aiStep are dropped while the flag is up, so they cannot overwrite this
 * rotation. lerpPosTo only fills the shadowed position-lerp fields.
 */
package com.obbeza.enhanced.core.mixin.world.entity;

import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.mixin.LivingEntityExtensions;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 implements LivingEntityExtensions {

    /**
     * Target yaw, written by lerpRotTo.
     */
    @Shadow
    public double field_6284;
    /**
     * Target pitch, written by lerpRotTo.
     */
    @Shadow
    public double field_6221;
    /**
     * Target x, y and z in this and the next two fields, written by lerpPosTo.
     */
    @Shadow
    public double field_6224;
    @Shadow
    public double field_6245;
    @Shadow
    public double field_6263;
    /**
     * Position-lerp step count, written by lerpPosTo.
     */
    @Shadow
    public int field_6210;

    /**
     * Remaining rotation steps; zero means no rotation lerp is running.
     */
    @Unique
    private int rotLerpSteps;

    /**
     * Set by lerpRotTo and cleared in aiStep when the countdown reaches zero.
     */
    @Unique
    private boolean updateRotLerp;

    public LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Injected just before the second read of lerpSteps in aiStep.
     */
    @Inject(at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/LivingEntity;lerpSteps:I", ordinal = 1, shift = At.Shift.BEFORE), method = "aiStep")
    public void aiStep(CallbackInfo ci) {
        if (!OriginUtil.isConnected()) {
            return;
        }
        // Rotation is interpolated separately from position
        if (this.rotLerpSteps > 0) {
            // The yaw gap passes through class_3532.method_15338 before division, unlike the pitch
            // gap.
            double yaw = class_3532.method_15338(this.field_6284 - this.method_36454());
            this.method_36456(this.method_36454() + (float) yaw / this.rotLerpSteps);
            // Dividing by the remaining steps makes the last step land on target: pitch 0 to 30
            // over 3 steps moves by 10 each time, giving 10, 20, 30.
            this.method_36457(this.method_36455() + (float) (this.field_6221 - this.method_36455()) / this.rotLerpSteps);
            --this.rotLerpSteps;
            // method_5710 reapplies the updated yaw and pitch together.
            this.method_5710(this.method_36454(), this.method_36455());

            if (this.rotLerpSteps <= 0) {
                this.updateRotLerp = false;
            }
        }
    }

    /**
     * Each of these three redirects replaces one rotation setter call in aiStep: while connected
     * and a rotation lerp is active the call is dropped, otherwise the original setter runs with
     * the same arguments.
     */
    @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setYRot(F)V"), method = "aiStep")
    public void redirectYRot(class_1309 livingEntity, float rot) {
        if (OriginUtil.isConnected()) {
            if (this.updateRotLerp) {
                return;
            }
        }

        this.method_36456(rot);
    }

    @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setXRot(F)V"), method = "aiStep")
    public void redirectXRot(class_1309 livingEntity, float rot) {
        if (OriginUtil.isConnected()) {
            if (this.updateRotLerp) {
                return;
            }
        }

        this.method_36457(rot);
    }

    @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setRot(FF)V"), method = "aiStep")
    public void redirectRot(class_1309 livingEntity, float yRot, float xRot) {
        if (OriginUtil.isConnected()) {
            if (this.updateRotLerp) {
                return;
            }
        }

        this.method_5710(yRot, xRot);
    }

    /**
     * Parameter order is pitch, then yaw; steps is the number of aiStep calls over which the turn
     * is spread.
     */
    @Override
    public void lerpRotTo(double xRot, double yRot, int steps) {
        this.updateRotLerp = true;
        this.field_6221 = xRot;
        this.field_6284 = yRot;
        this.rotLerpSteps = steps;
    }

    /**
     * Touches neither the rotation fields nor the flag.
     */
    @Override
    public void lerpPosTo(double x, double y, double z, int steps) {
        this.field_6224 = x;
        this.field_6245 = y;
        this.field_6263 = z;
        this.field_6210 = steps;
    }
}
