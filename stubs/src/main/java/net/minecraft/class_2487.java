// Stand-in for the game's NbtCompound (class_2487): booleans and sub-compounds by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** getBoolean: false when the key is absent or not a boolean. */
    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    /** Stand-in setter. */
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    /** Stand-in setter. */
    public void putCompound(String key, class_2487 compound) {
        values.put(key, compound);
    }

    /** Stand-in getter: the compound under the key, or null when absent or not a compound. */
    public class_2487 getCompound(String key) {
        // Gives null; the game gives an empty compound.
        return values.get(key) instanceof class_2487 compound ? compound : null;
    }
}
