/*
 * Declares six client-only getters, each returning a three-angle pose for one named part, plus a
 * static helper that blends two such poses. The helper turns each pose's degree angles into an XYZ
 * rotation quaternion, slerps between them by the partial tick, and converts the result back to
 * degrees.
 */
package com.obbeza.enhanced.core.util.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2379;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public interface ArmorStandExtensions {
    class_2379 oe$getPrevHeadPose();
    class_2379 oe$getPrevBodyPose();
    class_2379 oe$getPrevLeftArmPose();
    class_2379 oe$getPrevRightArmPose();
    class_2379 oe$getPrevLeftLegPose();
    class_2379 oe$getPrevRightLegPose();

    // Interpolates between two poses through quaternion slerp, converting degrees to radians and back.
    static class_2379 lerp(class_2379 start, class_2379 end, float partialTick) {
        // When all three angles match exactly, the end pose is returned as is, skipping the
        // quaternion round trip.
        if (start.comp_3776() == end.comp_3776() && start.comp_3777() == end.comp_3777()
                && start.comp_3778() == end.comp_3778())
            return end;

        // 0.017453292 is pi/180, so 90 degrees becomes about 1.5708 radians.
        Quaternionf startQuaternion = new Quaternionf().rotateXYZ(
                0.017453292F * start.comp_3776(),
                0.017453292F * start.comp_3777(),
                0.017453292F * start.comp_3778()
        );

        Quaternionf endQuaternion = new Quaternionf().rotateXYZ(
                0.017453292F * end.comp_3776(),
                0.017453292F * end.comp_3777(),
                0.017453292F * end.comp_3778()
        );

        // Slerp follows the shortest rotation, so 0 to 90 degrees about X alone gives 45 degrees
        // at partialTick 0.5.
        Vector3f lerp = startQuaternion.slerp(endQuaternion, partialTick, new Quaternionf()).getEulerAnglesXYZ(new Vector3f());
        // 57.295776 is 180/pi, turning radians back into degrees.
        return new class_2379(57.295776F * lerp.x(), 57.295776F * lerp.y(), 57.295776F * lerp.z());
    }
}
