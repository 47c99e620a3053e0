// Stand-in for the game's ServerInfo (class_642): a server's address.
package net.minecraft;

public class class_642 {
    /** address */
    public String field_3761;

    public class_642(String name, String address, boolean local) {
        // Name and local are dropped, unlike the game's.
        this.field_3761 = address;
    }

}
