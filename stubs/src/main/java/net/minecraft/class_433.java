// Stand-in for the game's GameMenuScreen (class_433), the pause screen.
package net.minecraft;

public class class_433 extends class_437 {
    public class_433(boolean showMenu) {
        // The title ignores showMenu, unlike the game's.
        super(class_2585.field_24366);
    }
}
