// Stand-in for the game's AdvancementToast (class_367): a plain toast, shown for 5 seconds.
package net.minecraft;

public class class_367 implements class_368 {
    @Override
    public class_368.class_369 method_1986(class_4587 matrices, class_374 manager, long startTime) {
        // Draws nothing, unlike the game's toast.
        return startTime < 5000L ? class_368.class_369.field_2210 : class_368.class_369.field_2209;
    }
}
