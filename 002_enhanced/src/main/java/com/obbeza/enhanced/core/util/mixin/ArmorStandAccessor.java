package com.obbeza.enhanced.core.util.mixin;

import net.minecraft.class_1160;

/**
 * Allows access to the private fields in an {@link net.minecraft.entity.decoration.ArmorStandEntity}.
 */
public interface ArmorStandAccessor {

    /**
     * Each getter returns the pose stored from the previous update, typed as class_1160 as
     * declared here.
     */
    class_1160 getLastHeadPose();

    class_1160 getLastBodyPose();

    class_1160 getLastLeftArmPose();

    class_1160 getLastRightArmPose();

    class_1160 getLastLeftLegPose();

    class_1160 getLastRightLegPose();
}
