// Stand-in for the game's ServerInfo (class_642): a server's name and address.
package net.minecraft;

public class class_642 {
    /** address */
    public String field_3761;
    private final String name;
    private final boolean local;

    public class_642(String name, String address, boolean local) {
        this.name = name;
        this.field_3761 = address;
        this.local = local;
    }

    /** Stand-in getter. */
    public String getName() {
        return name;
    }
}
