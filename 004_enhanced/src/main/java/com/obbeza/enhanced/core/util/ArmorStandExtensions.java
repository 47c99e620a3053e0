/*
 * Declares six getters, each returning a Vector3f pose for the head, body, or one limb.
 */
package com.obbeza.enhanced.core.util;

import net.minecraft.util.math.vector.Vector3f;

public interface ArmorStandExtensions {

    Vector3f getLastHeadPose();

    Vector3f getLastBodyPose();

    Vector3f getLastLeftArmPose();

    Vector3f getLastRightArmPose();

    Vector3f getLastLeftLegPose();

    Vector3f getLastRightLegPose();
}
