/*
 * Implements OriginPacketBuffer over in-memory streams for packet tests. Every write appends
 * big-endian data through a DataOutputStream. flip snapshots the bytes written so far into a new
 * DataInputStream that the reads consume. io rethrows checked IOExceptions from either stream as
 * UncheckedIOException.
 */
package com.obbeza.enhanced.networking;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Test buffer: writes go to a byte array, and flip() starts reading what was written.
 */
class ByteArrayPacketBuffer implements OriginPacketBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /**
     * flip must be called before any read, since in stays null until then. Writes made after flip
     * are not visible to reads until flip is called again.
     */
    ByteArrayPacketBuffer flip() {
        in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return this;
    }

    private interface Io<T> {
        T run() throws IOException;
    }

    private static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            // Each byte carries seven value bits, lowest group first; a set high bit means another
            // byte follows.
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    @Override public void writeVarInt(int value) {
        // For example, 300 (0x12C) is written as 0xAC then 0x02. Because of the unsigned shift, a
        // negative value always takes five bytes.
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    @Override public int readShort() { return io(in::readShort); }
    @Override public void writeShort(int value) { io(() -> { out.writeShort(value); return null; }); }
    @Override public boolean readBoolean() { return io(in::readBoolean); }
    @Override public void writeBoolean(boolean value) { io(() -> { out.writeBoolean(value); return null; }); }
    /**
     * Strings use DataOutputStream's UTF format: a two-byte length followed by modified UTF-8.
     */
    @Override public String readString() { return io(in::readUTF); }
    @Override public void writeString(String value) { io(() -> { out.writeUTF(value); return null; }); }
    @Override public float readFloat() { return io(in::readFloat); }
    @Override public void writeFloat(float value) { io(() -> { out.writeFloat(value); return null; }); }
    @Override public byte readByte() { return io(in::readByte); }
    @Override public void writeByte(int value) { io(() -> { out.writeByte(value); return null; }); }
    @Override public double readDouble() { return io(in::readDouble); }
    @Override public void writeDouble(double value) { io(() -> { out.writeDouble(value); return null; }); }
}
