/*
 * Describes server-side custom blocks as value objects. The base type holds a name and an
 * intractable flag, which is set through a chainable setter. The note-block variant adds the
 * instrument, note and powered values that a block state must match.
 */
package com.obbeza.enhanced.core.server.data;

import net.minecraft.state.properties.NoteBlockInstrument;

/**
 * A class that represents a custom block.
 */
public class CustomBlock {

    private final String name;
    /**
     * Defaults to false until the chainable setter changes it. It is the only field anywhere in
     * this type that can change after construction.
     */
    private boolean intractable = false;

    @SuppressWarnings("unused")
    public String name() {
        return name;
    }

    @SuppressWarnings("unused")
    public boolean intractable() {
        return intractable;
    }

    public CustomBlock(String name) {
        this.name = name;
    }

    /**
     * Returns this instance, so the flag can be set inside a construction expression, as the
     * registry's list initializer does.
     */
    public CustomBlock intractable(boolean intractable) {
        this.intractable = intractable;

        return this;
    }

    /**
     * The registry compares these three final values with a block state's properties to decide
     * whether that state stands for this custom block.
     */
    public static class NoteBlock extends CustomBlock {

        private final NoteBlockInstrument instrument;
        private final int note;
        private final boolean powered;

        public NoteBlock(String name, NoteBlockInstrument instrument, int note, boolean powered) {
            super(name);
            this.instrument = instrument;
            this.note = note;
            this.powered = powered;
        }

        public NoteBlockInstrument instrument() {
            return instrument;
        }

        public int note() {
            return note;
        }

        public boolean powered() {
            return powered;
        }

    }

}
