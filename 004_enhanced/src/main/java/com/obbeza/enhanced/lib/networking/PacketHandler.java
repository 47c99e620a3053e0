/*
 * Callbacks for each mod packet type, handed to OriginPacket.handle. Every method is an empty
 * default, so an implementation overrides only the packets it expects, and any other packet is
 * silently ignored.
 */
package com.obbeza.enhanced.lib.networking;

import com.obbeza.enhanced.lib.networking.packet.client.EntityNametagPacket;
import com.obbeza.enhanced.lib.networking.packet.client.HandshakePacket;
import com.obbeza.enhanced.lib.networking.packet.client.SetBackItemPacket;
import com.obbeza.enhanced.lib.networking.packet.client.SpawnMobsPacket;
import com.obbeza.enhanced.lib.networking.packet.client.UpdateEntitiesPropertiesPacket;
import com.obbeza.enhanced.lib.networking.packet.client.UpdateLocationPacket;
import com.obbeza.enhanced.lib.networking.packet.server.HandshakeResponsePacket;

public interface PacketHandler {

    default void onHandshake(HandshakePacket packet) { }

    default void onHandshakeResponse(HandshakeResponsePacket packet) { }

    default void onUpdateLocation(UpdateLocationPacket packet) { }

    default void onUpdateEntitiesProperties(UpdateEntitiesPropertiesPacket packet) { }

    default void onSpawnMobs(SpawnMobsPacket packet) { }

    default void onEntityNametag(EntityNametagPacket packet) { }

    default void onSetBackItem(SetBackItemPacket packet) { }

}
