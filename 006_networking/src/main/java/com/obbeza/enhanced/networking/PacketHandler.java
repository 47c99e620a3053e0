/*
 * Callback interface with one empty default per packet type, so an implementation overrides only
 * the packets it cares about; MultipleEntityMovePacket.handle, for example, calls
 * onMultipleEntityMove with itself.
 */
package com.obbeza.enhanced.networking;

import com.obbeza.enhanced.networking.packet.client.HandshakePacket;
import com.obbeza.enhanced.networking.packet.client.MultipleEntityMovePacket;
import com.obbeza.enhanced.networking.packet.client.UpdateLocationPacket;
import com.obbeza.enhanced.networking.packet.server.HandshakeResponsePacket;

public interface PacketHandler {
    default void onHandshake(HandshakePacket packet){

    }

    default void onHandshakeResponse(HandshakeResponsePacket packet){

    }

    default void onUpdateLocation(UpdateLocationPacket packet){

    }

    default void onMultipleEntityMove(MultipleEntityMovePacket packet){

    }


}
