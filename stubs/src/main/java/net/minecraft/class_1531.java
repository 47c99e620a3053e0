// Stand-in for the game's ArmorStandEntity (class_1531): poses and display flags, all settable.
package net.minecraft;

public class class_1531 extends class_1309 {
    /** head pose (shadowed by the mod's mixin) */
    private class_2379 field_7104 = new class_2379(0, 0, 0);
    /** body pose */
    private class_2379 field_7106 = new class_2379(0, 0, 0);
    /** left arm pose */
    private class_2379 field_7126 = new class_2379(0, 0, 0);
    /** right arm pose */
    private class_2379 field_7120 = new class_2379(0, 0, 0);
    /** left leg pose */
    private class_2379 field_7110 = new class_2379(0, 0, 0);
    /** right leg pose */
    private class_2379 field_7103 = new class_2379(0, 0, 0);
    private boolean showArms;
    private boolean hideBasePlate;

    public class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        super(type, world);
    }

    /** Stand-in: a stand of a new type token. */
    public class_1531(class_1937 world) {
        this(new class_1299<class_1531>(), world);
    }

    /** getHeadRotation */
    public class_2379 method_6921() {
        return field_7104;
    }

    /** getBodyRotation */
    public class_2379 method_6923() {
        return field_7106;
    }

    /** getLeftArmRotation */
    public class_2379 method_6930() {
        return field_7126;
    }

    /** getRightArmRotation */
    public class_2379 method_6903() {
        return field_7120;
    }

    /** getLeftLegRotation */
    public class_2379 method_6917() {
        return field_7110;
    }

    /** getRightLegRotation */
    public class_2379 method_6900() {
        return field_7103;
    }

    /** Stand-in setter. */
    public void setHeadPose(class_2379 pose) {
        this.field_7104 = pose;
    }

    /** Stand-in setter. */
    public void setBodyPose(class_2379 pose) {
        this.field_7106 = pose;
    }

    /** shouldShowArms */
    public boolean method_6929() {
        return showArms;
    }

    /** shouldHideBasePlate */
    public boolean method_6901() {
        return hideBasePlate;
    }

    /** Stand-in setter. */
    public void setHideBasePlate(boolean hideBasePlate) {
        this.hideBasePlate = hideBasePlate;
    }
}
