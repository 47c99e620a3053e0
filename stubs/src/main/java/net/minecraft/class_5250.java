// Stand-in for the game's MutableText (class_5250): a text with a settable style.
package net.minecraft;

public interface class_5250 extends class_2561 {
    /** setStyle: sets this text's style and returns this text. */
    class_5250 method_10862(class_2583 style);
}
