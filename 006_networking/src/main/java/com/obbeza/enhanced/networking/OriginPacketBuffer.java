/*
 * Primitive read/write operations a packet uses to serialize its fields, plus a one-byte angle
 * encoding built on the byte calls.
 */
package com.obbeza.enhanced.networking;

public interface OriginPacketBuffer {
    int readVarInt();
    void writeVarInt(int value);

    int readShort();
    void writeShort(int value);

    boolean readBoolean();
    void writeBoolean(boolean value);

    String readString();
    void writeString(String value);

    float readFloat();
    void writeFloat(float value);

    byte readByte();
    void writeByte(int value);

    double readDouble();
    void writeDouble(double value);

    /**
     * Because readByte returns a signed byte, results range from -180 to about 178.6 degrees; a
     * byte of 64 gives 90.
     */
    default float readAngle() {
        return (readByte() * 360) / 256f;
    }

    // Packs degrees into a single byte, 256 steps per full turn
    default void writeAngle(float degrees) {
        // Flooring drops the fraction, so 45.5 degrees gives floor(32.36) = 32, which reads back
        // as 45.0.
        writeByte((int) Math.floor(degrees * 256 / 360));
    }
}
