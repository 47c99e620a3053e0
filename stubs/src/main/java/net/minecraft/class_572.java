// Stand-in for the game's BipedEntityModel (class_572): the humanoid parts.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    /** head */
    public class_630 field_3398 = new class_630();
    /** hat */
    public class_630 field_3394 = new class_630();
    /** body */
    public class_630 field_3391 = new class_630();
    /** rightArm */
    public class_630 field_3401 = new class_630();
    /** leftArm */
    public class_630 field_3390 = new class_630();
    /** rightLeg */
    public class_630 field_3392 = new class_630();
    /** leftLeg */
    public class_630 field_3397 = new class_630();

    /**
     * Scale is ignored, unlike the game's model.
     */
    public class_572(float scale) {
    }
}
