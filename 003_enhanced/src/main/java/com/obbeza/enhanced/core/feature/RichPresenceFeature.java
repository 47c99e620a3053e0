package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.Loader;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.server.OriginLocation;
import com.obbeza.enhanced.core.server.OriginStateTracker;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.server.location.ChatroomLocation;
import com.obbeza.enhanced.core.server.location.GenericLocation;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.lib.presence.IPCClient;
import com.obbeza.enhanced.lib.presence.entities.RichPresence;
import com.obbeza.enhanced.lib.presence.entities.pipe.PipeStatus;
import com.obbeza.enhanced.lib.presence.exceptions.NoDiscordClientException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the Discord activity in step with the player's location while on the server. Discord is
 * reached on the shared executor, so a slow or missing Discord never holds up a tick.
 */
public class RichPresenceFeature {

    public static final RichPresenceFeature INSTANCE = new RichPresenceFeature();
    /**
     * Discord asks for the application at the handshake. No file names the mod's Discord
     * application, so this holds the mod id until the registered application's id is put here.
     */
    private static final String APPLICATION_ID = "originsenhanced";
    /**
     * Milliseconds to wait after a failed connect or send before trying again; 15000 ms is 15
     * seconds.
     */
    private static final long RETRY_DELAY = 15000L;

    private final IPCClient client = new IPCClient(APPLICATION_ID);
    /**
     * Set while an update runs on the executor, so at most one update is in flight at a time.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * The activity Discord shows, as JSON; null when none is set.
     */
    private volatile String shown;
    /**
     * Epoch milliseconds before which no update starts; it starts at 0, so the first tick may try
     * at once.
     */
    private volatile long nextAttempt;

    public void setup() {
        OriginsEnhanced.getLoader().registerClientTickEnd(mc -> {
            // Built on every tick; null when the feature is off or the client is not connected,
            // which asks for the activity to be cleared.
            RichPresence presence = OriginsEnhanced.getLoader().getConfig().isRichPresenceEnabled() && OriginUtil.isConnected() ? createPresence() : null;
            String json = presence == null ? null : presence.toString();
            // The string form is what is compared, so an unchanged activity sends nothing, and
            // even a changed one waits until the retry time has passed.
            if (Objects.equals(json, shown) || System.currentTimeMillis() < nextAttempt) return;
            // A tick that finds an update still running does nothing; a later tick sees shown
            // still differs and tries again.
            if (!updating.compareAndSet(false, true)) return;

            OriginUtil.EXECUTOR_SERVICE.execute(() -> {
                try {
                    update(presence, json);
                } finally {
                    // Cleared in finally, so an exception thrown by update never blocks later
                    // updates.
                    updating.set(false);
                }
            });
        });
    }

    private void update(RichPresence presence, String json) {
        if (client.getStatus() != PipeStatus.CONNECTED) {
            // Nothing of ours is showing without a connection, so there is nothing to clear.
            if (presence == null) {
                shown = null;
                return;
            }
            try {
                client.connect();
            } catch (NoDiscordClientException e) {
                nextAttempt = System.currentTimeMillis() + RETRY_DELAY;
                return;
            }
        }

        // A null presence is sent as well; on success shown becomes null.
        client.sendRichPresence(presence);
        // shown only changes while the pipe still reports connected, so otherwise the old value
        // stays and the change is resent after the delay.
        if (client.getStatus() == PipeStatus.CONNECTED) {
            shown = json;
        } else {
            nextAttempt = System.currentTimeMillis() + RETRY_DELAY;
        }
    }

    private RichPresence createPresence() {
        Loader loader = OriginsEnhanced.getLoader();
        OriginLocation location = OriginStateTracker.INSTANCE.getLocation();
        RichPresence.Builder builder = new RichPresence.Builder()
                .setDetails(location.getDisplayName())
                .setState(loader.getName() + " " + loader.getDisplayVersion())
                .setLargeImage(getPresenceIcon(location), location.getDisplayName());

        long loginTime = OriginStateTracker.INSTANCE.getLoginTime();
        if (loginTime != -1L) {
            // Login time is in milliseconds and the start timestamp in seconds, e.g. 65000 becomes
            // 65; -1 means no login time, so no start is set.
            builder.setStartTimestamp(loginTime / 1000L);
        }
        return builder.build();
    }

    /**
     * The registry's icon for locations named by a registry key; other locations have none.
     */
    private String getPresenceIcon(OriginLocation location) {
        // Only chatroom and generic locations carry a key; realm, resource world and UNKNOWN give
        // null.
        String key = location instanceof ChatroomLocation ? ((ChatroomLocation) location).getChatRoom()
                : location instanceof GenericLocation ? ((GenericLocation) location).getLocation() : null;
        if (key == null) return null;
        return OriginsEnhanced.getRegistry().getLocation(key).map(RemoteRegistry.LocationData::getPresenceIcon).orElse(null);
    }

}
