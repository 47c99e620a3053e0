/*
 * Filters the player list feeding the social interactions screen while connected and the filtering
 * option is on. Both methods drop entries whose profile name starts with ":" or equals
 * "Herobrine". With the option off or no connection, the listener's own collection is returned
 * unchanged.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens.social;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Collection;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.gui.social.SocialInteractionsScreen;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.network.play.NetworkPlayerInfo;

@RequiredArgsConstructor
public class SocialInteractionsScreenMixinHandler {
    private final SocialInteractionsScreen parent;

    public Collection<NetworkPlayerInfo> getOnlinePlayers(ClientPlayNetHandler listener) {
        if(OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isSocialInteractionFilteringEnabled()) {
            // A filtered call builds a new list. For example, names "Steve", ":npc1" and
            // "Herobrine" leave only "Steve".
            return listener.func_175106_d().stream().filter(info -> !info.func_178845_a().getName().startsWith(":") && !info.func_178845_a().getName().equals("Herobrine")).collect(Collectors.toList());
        }
        return listener.func_175106_d();
    }

    public Collection<UUID> getOnlinePlayerIds(ClientPlayNetHandler listener) {
        if(OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isSocialInteractionFilteringEnabled()) {
            return listener.func_244695_f().stream().filter(uuid -> {
                // An id with no player info has no name to test, so it is kept rather than
                // dropped.
                NetworkPlayerInfo info = listener.func_175102_a(uuid);
                if(info == null) {
                    return true;
                }
                return !info.func_178845_a().getName().startsWith(":") && !info.func_178845_a().getName().equals("Herobrine");
            }).collect(Collectors.toList());
        }
        return listener.func_244695_f();
    }
}
