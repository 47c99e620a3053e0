// Stand-in for the game's BossBar (class_1259): an id and a name.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    private final UUID uuid;
    private class_2561 name;

    protected class_1259(UUID uuid, class_2561 name) {
        this.uuid = uuid;
        this.name = name;
    }

    public class_2561 method_5414() {
        return name;
    }

    /** Stand-in: the bar's id (the key in class_337.field_2060). */
    public UUID getUuid() {
        return uuid;
    }
}
