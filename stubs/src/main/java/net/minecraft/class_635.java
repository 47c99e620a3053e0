// Stand-in for the game's ClientLoginNetworkHandler (class_635): a mixin target only.
package net.minecraft;

public class class_635 {
}
