// Stand-in for the game's BlockState (class_2680): a block and its property values.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Equal when the block is the same and the property values are equal. */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> entries;

    /** Stand-in: a state of the block with these property values. */
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        this.block = block;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** getEntries */
    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return entries;
    }

    /** Stand-in: a copy of this state with the property set to the value. */
    public <T extends Comparable<T>> class_2680 with(class_2769<T> property, T value) {
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(entries);
        changed.put(property, value);
        // Adds missing properties and builds a new object; the game throws, and reuses states.
        return new class_2680(block, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 other && block == other.block && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(block), entries);
    }

    @Override
    public String toString() {
        return "BlockState" + entries;
    }
}
