// Stand-in for the game's SocialInteractionsScreen (class_5522): a mixin target only.
package net.minecraft;

public class class_5522 extends class_437 {
    public class_5522() {
        super(class_2585.field_24366);
    }
}
