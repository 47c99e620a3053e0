/*
 * Exposes the last pose of six armor stand parts, in the class_1160 form that
 * OriginUtil.interpolateArmorStand takes as its previous pose.
 */
package com.obbeza.enhanced.core.util;

import net.minecraft.class_1160;

public interface ArmorStandExtensions {
    class_1160 getLastHeadPose();

    class_1160 getLastBodyPose();

    class_1160 getLastLeftArmPose();

    class_1160 getLastRightArmPose();

    class_1160 getLastLeftLegPose();

    class_1160 getLastRightLegPose();
}
