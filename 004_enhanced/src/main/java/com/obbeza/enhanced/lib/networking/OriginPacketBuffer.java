/*
 * Read and write primitives that packets and data adapters use on the wire, independent of the
 * buffer type behind them.
 */
package com.obbeza.enhanced.lib.networking;

import java.util.UUID;

public interface OriginPacketBuffer {

    int readVarInt();

    void writeVarInt(int value);

    /**
     * Returns an int; PacketRegistry reads packet ids with it.
     */
    int readShort();

    void writeShort(int value);

    boolean readBoolean();

    void writeBoolean(boolean value);

    String readString();

    void writeString(String str);

    float readFloat();

    void writeFloat(float value);

    byte readByte();

    void writeByte(int value);

    double readDouble();

    void writeDouble(double value);

    UUID readUUID();

    void writeUUID(UUID uuid);

}
