/*
 * Tracks where the player is on the server and when they logged in, using loader callbacks that
 * setup registers. At the end of each client tick while connected, it reads the text of every boss
 * bar on screen through a ResourceUtil helper. It tests each bar against three TextUtil patterns.
 * The first match sets location and lastFound. If no bar matches, the previous location is kept
 * for up to five seconds and then falls back to UNKNOWN.
 */
package com.obbeza.enhanced.core.server;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.server.location.ChatroomLocation;
import com.obbeza.enhanced.core.server.location.GenericLocation;
import com.obbeza.enhanced.core.server.location.RealmLocation;
import com.obbeza.enhanced.core.server.location.ResourceWorldLocation;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.ResourceUtil;
import com.obbeza.enhanced.core.util.TextUtil;

import java.util.regex.Matcher;

import net.minecraft.class_310;
import net.minecraft.class_345;

public class OriginStateTracker {
    /**
     * State lives in this single instance, and setup must run before location or loginTime can
     * change from their initial values.
     */
    public static final OriginStateTracker INSTANCE = new OriginStateTracker();

    private OriginLocation location = OriginLocation.UNKNOWN;

    /**
     * A value of -1 means no login has been seen since start or since the last disconnect;
     * otherwise it holds epoch milliseconds.
     */
    private long loginTime = -1L;
    /**
     * Holds the time the location was last matched, or -1 if it has not matched in this session;
     * the five-second hold below depends on it.
     */
    private long lastFound = -1L;

    public void setup() {
        OriginsEnhanced.getLoader().registerLoginSuccess(packet -> {
            // The login time is recorded only if OriginUtil.isConnected reports true at that
            // moment.
            if (!OriginUtil.isConnected()) return;

            loginTime = System.currentTimeMillis();
        });

        OriginsEnhanced.getLoader().registerDisconnect(() -> {
            // Location itself is not reset here; it changes on the next connected tick, which sets
            // it to UNKNOWN if no bar matches because lastFound is now -1.
            loginTime = -1L;
            lastFound = -1L;
        });

        OriginsEnhanced.getLoader().registerClientTickEnd(client -> {
            if (!OriginUtil.isConnected()) return;

            // Bars are checked in map iteration order, and the first bar that matches any pattern
            // wins; the early returns skip the fallback below.
            for (class_345 bossBar : class_310.method_1551().field_1705.method_1740().field_2060.values()) {
                String text = ResourceUtil.deobfuscate(bossBar.method_5414().getString());

                Matcher resourceWorldMatcher = TextUtil.RESOURCE_WORLD_BOSS_BAR.matcher(text);

                if (resourceWorldMatcher.find()) {
                    this.location = new ResourceWorldLocation(resourceWorldMatcher.group("dimension"));
                    lastFound = System.currentTimeMillis();
                    return;
                }

                Matcher realmMatcher = TextUtil.REALM_BOSS_BAR.matcher(text);

                if (realmMatcher.find()) {
                    this.location = new RealmLocation(realmMatcher.group("username"));
                    lastFound = System.currentTimeMillis();
                    return;
                }

                Matcher locationMatcher = TextUtil.LOCATION_BOSS_BAR.matcher(text);

                if (locationMatcher.find()) {
                    String loc = locationMatcher.group("location");

                    RemoteRegistry.LocationData locationData = OriginsEnhanced.getRegistry().getLocation(loc).orElse(null);

                    // A name the remote registry knows and flags as a chatroom becomes a
                    // ChatroomLocation; an unknown or non-chatroom name becomes a GenericLocation.
                    this.location = locationData != null && locationData.isChatroom() ? new ChatroomLocation(loc) : new GenericLocation(loc);
                    lastFound = System.currentTimeMillis();
                    return;
                }
            }

            // keep the last known location for 5s after it was last found
            if (lastFound != -1L && (lastFound + 5000 >= System.currentTimeMillis())) {
                // For example, if lastFound is 10000, the old location holds through time 15000
                // and resets from 15001.
                return;
            }

            this.location = OriginLocation.UNKNOWN;
        });
    }

    public OriginLocation getLocation() {
        return location;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
