// Stand-in for the game's ModelPart (class_630): angles, visibility and pivot.
package net.minecraft;

public class class_630 {
    /** pitch (radians) */
    public float field_3654;
    /** yaw (radians) */
    public float field_3675;
    /** roll (radians) */
    public float field_3674;
    /** visible */
    public boolean field_3665 = true;

    private float pivotX;
    private float pivotY;
    private float pivotZ;

    /** setPivot */
    public void method_2851(float x, float y, float z) {
        this.pivotX = x;
        this.pivotY = y;
        this.pivotZ = z;
    }

    /** copyTransform: takes the other part's pivot and angles. */
    public void method_17138(class_630 other) {
        this.field_3654 = other.field_3654;
        this.field_3675 = other.field_3675;
        this.field_3674 = other.field_3674;
        this.pivotX = other.pivotX;
        this.pivotY = other.pivotY;
        this.pivotZ = other.pivotZ;
    }
}
