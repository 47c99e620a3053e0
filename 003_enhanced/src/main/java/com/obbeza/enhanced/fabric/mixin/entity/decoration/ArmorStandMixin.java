package com.obbeza.enhanced.fabric.mixin.entity.decoration;

import com.obbeza.enhanced.core.mixin.MixinHandler;
import com.obbeza.enhanced.core.util.ArmorStandExtensions;

import net.minecraft.class_1160;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1937;
import net.minecraft.class_2379;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1531.class)
public abstract class ArmorStandMixin extends class_1309 implements ArmorStandExtensions {
    /**
     * Shadowed pose fields of the target, passed to the handler in the same positional order as
     * the six last* vectors they are paired with.
     */
    @Shadow private class_2379 field_7104;
    @Shadow private class_2379 field_7106;
    @Shadow private class_2379 field_7126;
    @Shadow private class_2379 field_7120;
    @Shadow private class_2379 field_7110;
    @Shadow private class_2379 field_7103;
    /**
     * Mixin merges these initializers into the target, so each armor stand gets its own six
     * vectors. Because they are final, the handler and the getters share the same objects for the
     * entity's whole life.
     */
    private final class_1160 lastHeadPose = new class_1160();
    private final class_1160 lastBodyPose = new class_1160();
    private final class_1160 lastLeftArmPose = new class_1160();
    private final class_1160 lastRightArmPose = new class_1160();
    private final class_1160 lastLeftLegPose = new class_1160();
    private final class_1160 lastRightLegPose = new class_1160();

    protected ArmorStandMixin(class_1299<? extends class_1531> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(
            method = "tick",
            at = @At("HEAD")
    )
    public void tick(CallbackInfo ci) {
        // Non-cancellable HEAD hook: the handler runs first, and the original tick body always
        // follows.
        MixinHandler.INSTANCE.ArmorStandMixin$tick(field_7104, field_7106, field_7126, field_7120, field_7110, field_7103, lastHeadPose, lastBodyPose, lastLeftArmPose, lastRightArmPose, lastLeftLegPose, lastRightLegPose);
    }

    @Override
    public class_238 method_5830() {
        // Both candidate boxes, from method_5829() and from the superclass method_5830(), are
        // computed before the call, and the handler's result becomes the return value.
        return MixinHandler.INSTANCE.ArmorStandMixin$getBoundingBoxForCulling(method_5829(), super.method_5830());
    }

    @Override
    public class_1160 getLastHeadPose() {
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
