// Stand-in for the game's Text interface (class_2561): its plain string.
package net.minecraft;

public interface class_2561 {
    String getString();
}
