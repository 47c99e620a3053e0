// Stand-in for the game's World (class_1937): block states by position and the time of day.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private long timeOfDay;

    protected class_1937() {
    }

    /** getBlockState: AIR's default state where none was set. */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /** Stand-in setter. */
    public void setBlockState(class_2338 pos, class_2680 state) {
        states.put(pos, state);
    }

    /** getTimeOfDay */
    public long method_8532() {
        return timeOfDay;
    }

    /** Stand-in setter. */
    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
}
