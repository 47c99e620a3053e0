// Stand-in for the game's LivingEntity (class_1309): body yaw and equipment by slot.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    /** bodyYaw */
    public float field_6283;

    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /** getEquippedStack: the empty stack for an empty slot. */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** Stand-in: puts a stack in a slot (null empties it). */
    public void equipStack(class_1304 slot, class_1799 stack) {
        if (stack == null) {
            equipment.remove(slot);
        } else {
            equipment.put(slot, stack);
        }
    }

    /** getMainHandStack: the MAINHAND slot. */
    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    /** setBodyYaw */
    @Override
    public void method_5636(float bodyYaw) {
        this.field_6283 = bodyYaw;
    }
}
