// Stand-in for the game's ClientCommandSource (class_637): a mixin target holding its network handler.
package net.minecraft;

public class class_637 {
    /** networkHandler (shadowed by the mod's mixin) */
    private final class_634 field_3722;

    public class_637(class_634 networkHandler) {
        this.field_3722 = networkHandler;
    }
}
