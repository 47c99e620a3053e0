package com.obbeza.enhanced.core.server;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;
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

@SuppressWarnings("ConstantConditions")
public class OriginStateTracker {

    public static final OriginStateTracker INSTANCE = new OriginStateTracker();

    private OriginLocation location = OriginLocation.UNKNOWN;
    /**
     * Epoch millis of the last login made while connected; -1 before any login and after a
     * disconnect.
     */
    private long loginTime = -1;
    private long lastFound = -1;

    public void setup() {
        OriginsEnhanced.registerLoginSuccess(packet -> {
            // A login seen while OriginUtil reports no connection leaves loginTime as it was.
            if (!OriginUtil.isConnected()) {
                return;
            }

            this.loginTime = System.currentTimeMillis();
        });

        OriginsEnhanced.registerDisconnect(() -> {
            this.loginTime = -1;
            // location is not reset here; while disconnected the tick callback returns early, so
            // getLocation keeps its last value until a connected tick.
            this.lastFound = -1;
        });

        OriginsEnhanced.registerClientTickEnd(client -> {
            if (!OriginUtil.isConnected()) {
                return;
            }

            if (!OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.LOCATION_TRACKER)) {
                this.location = OriginLocation.UNKNOWN;
                return;
            }

            // Each bar is tried against all three patterns before the next bar, in the map's
            // iteration order.
            for (class_345 bossBar : class_310.method_1551().field_1705.method_1740().field_2060.values()) {
                final String text = ResourceUtil.deobfuscate(bossBar.method_5414().getString());
                final Matcher resourceWorldMatcher = TextUtil.RESOURCE_WORLD_BOSS_BAR.matcher(text);
                if (resourceWorldMatcher.find()) {
                    location = new ResourceWorldLocation(resourceWorldMatcher.group("dimension"));
                    lastFound = System.currentTimeMillis();
                    return;
                }

                final Matcher realmMatcher = TextUtil.REALM_BOSS_BAR.matcher(text);
                if (realmMatcher.find()) {
                    location = new RealmLocation(realmMatcher.group("username"));
                    lastFound = System.currentTimeMillis();
                    return;
                }

                final Matcher locationMatcher = TextUtil.LOCATION_BOSS_BAR.matcher(text);
                if (locationMatcher.find()) {
                    final String loc = locationMatcher.group("location");

                    final RemoteRegistry.LocationData locationData = OriginsEnhanced.getRegistry().getLocation(loc).orElse(null);
                    // A name the registry lists with chatroom true becomes a ChatroomLocation; an
                    // unlisted name, or one with chatroom false, becomes a GenericLocation.
                    this.location = (locationData != null && locationData.isChatroom()) ? new ChatroomLocation(loc) : new GenericLocation(loc);
                    lastFound = System.currentTimeMillis();
                    return;
                }
            }

            // keep the last known location for a few seconds after its boss bar disappears
            if (lastFound == -1 || (lastFound + 5000 < System.currentTimeMillis())) {
                // With lastFound at 10000 ms, a tick at 15000 keeps the location and one at 15001
                // clears it; a lastFound of -1 clears it at once.
                this.location = OriginLocation.UNKNOWN;
            }
        });
    }

    public OriginLocation getLocation() {
        return this.location;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

}
