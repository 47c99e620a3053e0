/*
 * Forge event bus events for leaving a server and for a successful login; the login event carries
 * the received game profile packet.
 */
package com.obbeza.enhanced.forge.event;

import net.minecraft.network.protocol.login.ClientboundGameProfilePacket;
import net.minecraftforge.eventbus.api.Event;

public class OriginEvents {

    public static class DisconnectEvent extends Event { }

    public static class LoginSuccessEvent extends Event {

        private final ClientboundGameProfilePacket packet;

        public LoginSuccessEvent(ClientboundGameProfilePacket packet) {
            this.packet = packet;
        }

        public ClientboundGameProfilePacket getPacket() {
            return packet;
        }

    }

}
