/*
 * Adds per-entity pose storage and custom culling bounds to class_1531. Six class_1160 values are
 * made once per entity and exposed through IArmorStandMixin. The handler, built with the entity
 * and with this interface, can use them from tick to tick. At the start of each tick the handler
 * runs first. The method_5830 override asks the handler to return a box, giving it two candidates
 * to choose from or build on.
 */
package com.obbeza.enhanced.fabric.mixin.entity.decoration;

import com.obbeza.enhanced.core.mixin.world.entity.decoration.ArmorStandMixinHandler;
import com.obbeza.enhanced.core.mixin.world.entity.decoration.IArmorStandMixin;

import net.minecraft.class_1160;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1937;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1531.class)
public abstract class ArmorStandMixin extends class_1309 implements IArmorStandMixin{

    /**
     * Each last-pose field is final and set at construction, so its getter returns this same
     * object for the entity's lifetime, never null and never a new copy.
     */
    private final class_1160 lastHeadPose = new class_1160();
    private final class_1160 lastBodyPose = new class_1160();
    private final class_1160 lastLeftArmPose = new class_1160();
    private final class_1160 lastRightArmPose = new class_1160();
    private final class_1160 lastLeftLegPose = new class_1160();
    private final class_1160 lastRightLegPose = new class_1160();

    private final ArmorStandMixinHandler handler;

    protected ArmorStandMixin(class_1299<? extends class_1531> entityType, class_1937 level) {
        super(entityType, level);
        // The handler gets this twice: cast to class_1531 for the entity itself, and as
        // IArmorStandMixin for the pose getters.
        this.handler = new ArmorStandMixinHandler((class_1531) (Object) this, this);
    }

    @Inject(
            method = "tick",
            at = @At("HEAD")
    )
    public void tick(CallbackInfo ci) {
        // Injected at HEAD without cancellable, so the original tick body always runs after the
        // handler.
        handler.tick();
    }

    @Override
    public class_238 method_5830() {
        // Hands the handler both this.method_5829() and the inherited method_5830() result;
        // whatever the handler returns is used, so the inherited value is only one input it may
        // return or replace.
        return handler.getBoundingBoxForCulling(this.method_5829(), super.method_5830());
    }

    @Override
    public class_1160 getLastHeadPose() {
        // Same object on every call, not a copy.
        return lastHeadPose;
    }

    @Override
    public class_1160 getLastBodyPose() {
        return lastBodyPose;
    }

    @Override
    public class_1160 getLastLeftArmPose() {
        return lastLeftArmPose;
    }

    @Override
    public class_1160 getLastRightArmPose() {
        return lastRightArmPose;
    }

    @Override
    public class_1160 getLastLeftLegPose() {
        return lastLeftLegPose;
    }

    @Override
    public class_1160 getLastRightLegPose() {
        return lastRightLegPose;
    }
}
