// Stand-in for the game's GameRenderer (class_757): a mixin target holding its client.
package net.minecraft;

public class class_757 {
    /** client (shadowed by the mod's mixin) */
    private final class_310 field_4015;

    public class_757(class_310 client) {
        this.field_4015 = client;
    }
}
