/*
 * Declares six Vector3f getters, one per pose slot, that the armor stand handler writes into each
 * tick.
 */
package com.obbeza.enhanced.core.mixin.world.entity.decoration;

import net.minecraft.util.math.vector.Vector3f;

public interface IArmorStandMixin {

    Vector3f getLastHeadPose();

    Vector3f getLastBodyPose();

    Vector3f getLastLeftArmPose();

    Vector3f getLastRightArmPose();

    Vector3f getLastLeftLegPose();

    Vector3f getLastRightLegPose();

}
