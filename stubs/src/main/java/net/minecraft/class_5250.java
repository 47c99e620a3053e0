// Stand-in for the game's MutableText (class_5250): a text that takes a style.
package net.minecraft;

public interface class_5250 extends class_2561 {
    /** setStyle: returns this text; no renderer reads the style. */
    class_5250 method_10862(class_2583 style);
}
