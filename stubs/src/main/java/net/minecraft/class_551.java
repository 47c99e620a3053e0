// Stand-in for the game's ArmorStandEntityModel (class_551): the stand's own sticks and base plate.
package net.minecraft;

public class class_551 extends class_548 {
    /** basePlate (shadowed by the mod's mixin) */
    private final class_630 field_3312 = new class_630();
    /** shoulderStick */
    private final class_630 field_3313 = new class_630();
    /** rightTorso (body stick) */
    private final class_630 field_3314 = new class_630();
    /** leftTorso (body stick) */
    private final class_630 field_3315 = new class_630();

    /**
     * The game's model also shows or hides the base plate in setAngles.
     */
    public class_551(float scale) {
        super(scale);
    }
}
