// Stand-in for the game's PacketByteBuf (class_2540): VarInts and strings over a netty ByteBuf it wraps.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Not a ByteBuf itself (the game's extends it): wraps one and forwards the reads and writes the
 * mod uses. A VarInt is 7-bit groups, least significant first, the high bit set on every byte
 * but the last, at most 5 bytes. A string is its UTF-8 byte length as a VarInt, then the bytes;
 * at most 32767 characters.
 */
public class class_2540 {
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        int count = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << (7 * count);
            count++;
            if (count > 5) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /** readString */
    public String method_19772() {
        int length = method_10816();
        if (length > MAX_STRING_LENGTH * 4) {
            // The game throws netty's DecoderException for these checks, so handlers catching that
            // miss these.
            throw new IllegalStateException("String of " + length + " bytes is longer than " + MAX_STRING_LENGTH * 4);
        }
        if (length < 0) {
            throw new IllegalStateException("String length is negative");
        }
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        String string = new String(bytes, StandardCharsets.UTF_8);
        if (string.length() > MAX_STRING_LENGTH) {
            throw new IllegalStateException("String of " + string.length() + " characters is longer than " + MAX_STRING_LENGTH);
        }
        return string;
    }

    /** writeString */
    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > MAX_STRING_LENGTH) {
            // The game throws netty's EncoderException here.
            throw new IllegalArgumentException("String of " + bytes.length + " bytes is longer than " + MAX_STRING_LENGTH);
        }
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public short readShort() {
        return buf.readShort();
    }

    public class_2540 writeShort(int value) {
        buf.writeShort(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public class_2540 writeFloat(float value) {
        buf.writeFloat(value);
        return this;
    }

    public byte readByte() {
        return buf.readByte();
    }

    public class_2540 writeByte(int value) {
        buf.writeByte(value);
        return this;
    }

    public double readDouble() {
        return buf.readDouble();
    }

    public class_2540 writeDouble(double value) {
        buf.writeDouble(value);
        return this;
    }

    /** Stand-in: bytes left to read. */
    public int readableBytes() {
        return buf.readableBytes();
    }
}
