/*
 * Adapts a class_2540 to the OriginPacketBuffer interface so that shared packet code can read and
 * write fields through it. Each read and write method forwards directly to the wrapped buffer. The
 * adapter keeps no state of its own and adds no checks.
 */
package com.obbeza.enhanced.core.networking;

import com.obbeza.enhanced.networking.OriginPacketBuffer;

import net.minecraft.class_2540;

public class ModPacketBuffer implements OriginPacketBuffer {
    /**
     * This field is set once in the constructor and exposed by getBuf, so the interface methods
     * and any direct use of getBuf's result all act on the same instance.
     */
    private final class_2540 buf;

    public ModPacketBuffer(class_2540 buf) {
        this.buf = buf;
    }

    @Override
    public int readVarInt() {
        return buf.method_10816();
    }

    @Override
    public void writeVarInt(int i) {
        buf.method_10804(i);
    }

    @Override
    public int readShort() {
        return buf.readShort();
    }

    @Override
    public void writeShort(int i) {
        buf.writeShort(i);
    }

    @Override
    public boolean readBoolean() {
        return buf.readBoolean();
    }

    @Override
    public void writeBoolean(boolean b) {
        buf.writeBoolean(b);
    }

    @Override
    public String readString() {
        return buf.method_19772();
    }

    @Override
    public void writeString(String s) {
        buf.method_10814(s);
    }

    @Override
    public float readFloat() {
        return buf.readFloat();
    }

    @Override
    public void writeFloat(float v) {
        buf.writeFloat(v);
    }

    @Override
    public byte readByte() {
        return buf.readByte();
    }

    @Override
    public void writeByte(int i) {
        buf.writeByte(i);
    }

    @Override
    public double readDouble() {
        return buf.readDouble();
    }

    @Override
    public void writeDouble(double v) {
        buf.writeDouble(v);
    }

    /**
     * Gives callers that need the concrete class_2540 type the same instance the interface methods
     * use.
     */
    public class_2540 getBuf() {
        return buf;
    }
}
