package com.obbeza.enhanced.core.server;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Where the player is on the server, by display name; UNKNOWN when no boss bar tells.
 */
@Getter
@EqualsAndHashCode
public class OriginLocation {
    /**
     * Equality is by display name, so any plain OriginLocation named "Unknown" equals this one.
     */
    public static final OriginLocation UNKNOWN = new OriginLocation("Unknown");

    private final String displayName;

    public OriginLocation(String displayName) {
        this.displayName = displayName;
    }
}
