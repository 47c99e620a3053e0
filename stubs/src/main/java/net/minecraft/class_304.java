// Stand-in for the game's KeyBinding (class_304): opaque.
package net.minecraft;

public class class_304 {
}
