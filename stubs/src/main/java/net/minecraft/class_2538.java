// Stand-in for the game's TripwireBlock (class_2538).
package net.minecraft;

public class class_2538 extends class_2248 {
    public class_2538(class_4970.class_2251 settings) {
        super(settings);
    }
}
