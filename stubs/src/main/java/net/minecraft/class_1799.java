// Stand-in for the game's ItemStack (class_1799): an item and an optional NBT tag.
package net.minecraft;

/**
 * A stack of AIR (or of no item) is empty. equals is identity, so only the EMPTY instance itself
 * equals field_8037.
 */
public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162);

    private final class_1792 item;
    private class_2487 tag;

    public class_1799(class_1792 item) {
        this.item = item == null ? class_1802.field_8162 : item;
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    /** isEmpty */
    public boolean method_7960() {
        // Ignores stack count, which the game also checks for emptiness.
        return item == class_1802.field_8162;
    }

    /** getTag: null when the stack has none. */
    public class_2487 method_7969() {
        return tag;
    }

    /** Stand-in setter (null removes the tag). */
    public void setTag(class_2487 tag) {
        this.tag = tag;
    }

    /** getSubTag: the compound under the key in the tag, or null. */
    public class_2487 method_7941(String key) {
        return tag == null ? null : tag.getCompound(key);
    }
}
