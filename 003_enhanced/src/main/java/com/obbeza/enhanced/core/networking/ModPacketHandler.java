/*
 * Receives decoded packets; a handshake packet only prints a fixed line to standard output, with
 * no reply or state change.
 */
package com.obbeza.enhanced.core.networking;

import com.obbeza.enhanced.networking.PacketHandler;
import com.obbeza.enhanced.networking.packet.client.HandshakePacket;

public class ModPacketHandler implements PacketHandler {
    @Override
    public void onHandshake(HandshakePacket packet) {
        System.out.println("Received handshake!");
    }
}
