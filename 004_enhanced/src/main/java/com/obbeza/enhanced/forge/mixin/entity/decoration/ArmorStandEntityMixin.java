/*
 * Extends the armor stand entity through Mixin so that each stand carries its own
 * ArmorStandMixinHandler, which is run at the start of every tick and chooses the bounding box
 * used for culling. Six mutable vectors keep the last head, body, arm and leg poses, exposed
 * through IArmorStandMixin; the handler receives this same object as that interface.
 */
package com.obbeza.enhanced.forge.mixin.entity.decoration;

import com.obbeza.enhanced.core.mixin.world.entity.decoration.ArmorStandMixinHandler;
import com.obbeza.enhanced.core.mixin.world.entity.decoration.IArmorStandMixin;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ArmorStandEntity.class)
public abstract class ArmorStandEntityMixin extends LivingEntity implements IArmorStandMixin {

    /**
     * The cast through Object is needed because the compiler sees the mixin type, while at runtime
     * this is the armor stand itself. The initializer runs for each entity, so every stand gets
     * its own handler.
     */
    private final ArmorStandMixinHandler handler = new ArmorStandMixinHandler((ArmorStandEntity) (Object) this, this);

    /**
     * Pose vectors start at zero and are returned by reference, so any caller can update them in
     * place.
     */
    private final Vector3f lastHeadPose = new Vector3f();
    private final Vector3f lastBodyPose = new Vector3f();
    private final Vector3f lastLeftArmPose = new Vector3f();
    private final Vector3f lastRightArmPose = new Vector3f();
    private final Vector3f lastLeftLegPose = new Vector3f();
    private final Vector3f lastRightLegPose = new Vector3f();

    /**
     * Exists only so the class compiles against LivingEntity's constructor.
     */
    protected ArmorStandEntityMixin(EntityType<? extends ArmorStandEntity> entityType, World level) {
        super(entityType, level);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    public void tick(CallbackInfo ci) {
        this.handler.tick();
    }

    @Override
    public AxisAlignedBB func_184177_bl() {
        // The handler receives both boxes and its result is returned unchanged.
        return this.handler.getBoundingBoxForCulling(func_174813_aQ(), super.func_184177_bl());
    }

    @Override
    public Vector3f getLastHeadPose() {
        return this.lastHeadPose;
    }

    @Override
    public Vector3f getLastBodyPose() {
        return this.lastBodyPose;
    }

    @Override
    public Vector3f getLastLeftArmPose() {
        return this.lastLeftArmPose;
    }

    @Override
    public Vector3f getLastRightArmPose() {
        return this.lastRightArmPose;
    }

    @Override
    public Vector3f getLastLeftLegPose() {
        return this.lastLeftLegPose;
    }

    @Override
    public Vector3f getLastRightLegPose() {
        return this.lastRightLegPose;
    }
}
