/*
 * Takes over rotation smoothing for living entities while OriginUtil.isConnected() is true.
 * lerpRotTo stores a target yaw and pitch and a step count, and raises updateRotLerp. An injection
 * into aiStep then turns the entity part of the way each tick. While the flag is up, the redirects
 * drop aiStep's own setYRot, setXRot and setRot calls, so only the injected code rotates the
 * entity.
 */
package com.obbeza.enhanced.core.mixin.world.entity;

import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.mixin.LivingEntityExtensions;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements LivingEntityExtensions {

    @Shadow protected double f_20907_;
    @Shadow protected double f_20908_;
    @Shadow protected double f_20904_;
    @Shadow protected double f_20905_;
    @Shadow protected double f_20906_;
    @Shadow protected int f_20903_;

    /**
     * Ticks of rotation smoothing left; set by lerpRotTo and lowered by one per aiStep call.
     */
    @Unique private int rotLerpSteps;
    /**
     * Set by lerpRotTo and cleared once rotLerpSteps reaches zero; it gates the three redirects
     * below.
     */
    @Unique private boolean updateRotLerp;

    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(
            method = "aiStep",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/world/entity/LivingEntity;lerpSteps:I",
                    ordinal = 1,
                    shift = At.Shift.BEFORE
            )
    )
    public void aiStep(CallbackInfo ci) {
        // When not connected, the injection does nothing and the target class's rotation handling
        // is left as is.
        if (!OriginUtil.isConnected()) {
            return;
        }
        if (this.rotLerpSteps > 0) {
            // Each tick closes 1/rotLerpSteps of the remaining gap, so the last step lands on the
            // target: pitch 0 toward 30 over 3 steps gives 10, then 20, then 30.
            double yaw = Mth.m_14175_(f_20907_ - this.m_146908_());
            this.m_146922_(this.m_146908_() + (float)yaw / this.rotLerpSteps);
            this.m_146926_(this.m_146909_() + (float)(this.f_20908_ - this.m_146909_()) / this.rotLerpSteps);
            --this.rotLerpSteps;
            // This call sits in the mixin method, not in aiStep's own code, so redirectRot does
            // not intercept it.
            this.m_19915_(this.m_146908_(), this.m_146909_());
            if (this.rotLerpSteps <= 0) {
                this.updateRotLerp = false;
            }
        }
    }

    @Redirect(
            method = "aiStep",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;setYRot(F)V"
            )
    )
    public void redirectYRot(LivingEntity livingEntity, float rot) {
        // Forwards the value unless the client is connected and a rotation lerp is running, in
        // which case the write is dropped.
        if (!OriginUtil.isConnected() || !updateRotLerp) {
            this.m_146922_(rot);
        }
    }

    @Redirect(
            method = "aiStep",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;setXRot(F)V"
            )
    )
    public void redirectXRot(LivingEntity livingEntity, float rot) {
        if (!OriginUtil.isConnected() || !updateRotLerp) {
            this.m_146926_(rot);
        }
    }

    @Redirect(
            method = "aiStep",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;setRot(FF)V"
            )
    )
    public void redirectRot(LivingEntity livingEntity, float yaw, float pitch) {
        if (!OriginUtil.isConnected() || !updateRotLerp) {
            this.m_19915_(yaw, pitch);
        }
    }

    /**
     * Pitch comes first in the arguments and is stored in f_20908_, the field aiStep reads as the
     * pitch target.
     */
    @Override
    public void lerpRotTo(double pitch, double yaw, int steps) {
        updateRotLerp = true;
        this.f_20908_ = pitch;
        this.f_20907_ = yaw;
        this.rotLerpSteps = steps;
    }

    /**
     * Sets no flag and touches no rotation state; it only fills the shadowed fields.
     */
    @Override
    public void lerpPosTo(double x, double y, double z, int steps) {
        this.f_20904_ = x;
        this.f_20905_ = y;
        this.f_20906_ = z;
        this.f_20903_ = steps;
    }

}
