// Stand-in for the game's AbstractClientPlayerEntity (class_742).
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world) {
        // Takes no profile, unlike the game's.
        super(new class_1299<class_742>(), world);
    }
}
