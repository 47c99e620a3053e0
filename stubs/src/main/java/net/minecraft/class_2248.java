// Stand-in for the game's Block (class_2248): identity and a property-less default state.
package net.minecraft;

import java.util.Collections;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = new class_2680(this, Collections.emptyMap());
    }

    /** is: the same block. */
    public boolean method_27839(class_2248 block) {
        return this == block;
    }

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }
}
