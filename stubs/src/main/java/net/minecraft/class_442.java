// Stand-in for the game's TitleScreen (class_442).
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2585.field_24366);
    }
}
