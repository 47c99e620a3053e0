// Stand-in for the game's ClientBuiltinResourcePackProvider (class_1066): a mixin target only.
package net.minecraft;

public class class_1066 {
}
