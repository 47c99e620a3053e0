/*
 * Enumerates five connection states; the enum itself defines no transitions between them.
 */
package com.obbeza.enhanced.lib.presence.entities.pipe;

public enum PipeStatus {
    UNINITIALIZED, CONNECTING, CONNECTED, CLOSED, DISCONNECTED;
}
