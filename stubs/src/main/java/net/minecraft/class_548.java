// Stand-in for the game's ArmorStandArmorEntityModel (class_548): poses the parts from the stand.
package net.minecraft;

public class class_548 extends class_572<class_1531> {
    public class_548(float scale) {
        super(scale);
    }

    /** setAngles: each part takes the stand's current pose (degrees to radians); the hat follows the head. */
    public void method_17066(class_1531 stand, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        pose(field_3398, stand.method_6921());
        field_3394.method_17138(field_3398);
        pose(field_3391, stand.method_6923());
        pose(field_3390, stand.method_6930());
        pose(field_3401, stand.method_6903());
        pose(field_3397, stand.method_6917());
        pose(field_3392, stand.method_6900());
    }

    private static void pose(class_630 part, class_2379 angle) {
        part.field_3654 = (float) Math.toRadians(angle.method_10256());
        part.field_3675 = (float) Math.toRadians(angle.method_10257());
        part.field_3674 = (float) Math.toRadians(angle.method_10258());
    }
}
