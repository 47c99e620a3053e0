// Stand-in for the game's AbstractBlock (class_4970) and its Settings (class_4970.class_2251).
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_4970.class_2251 settings) {
    }

    /** Stand-in for AbstractBlock.Settings: carries nothing. */
    public static class class_2251 {
        public class_2251() {
        }
    }
}
