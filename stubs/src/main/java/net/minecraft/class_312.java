// Stand-in for the game's Mouse (class_312): a mixin target only.
package net.minecraft;

public class class_312 {
}
