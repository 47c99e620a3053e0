// Stand-in for the game's ClientPlayNetworkHandler (class_634): the player list.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The player list by id. An id can be listed without an entry ({@link #addPlayerId}); such ids
 * are in method_31363 but not in method_2880.
 */
public class class_634 {
    private final Map<UUID, class_640> players = new LinkedHashMap<>();

    /** getPlayerList */
    public Collection<class_640> method_2880() {
        List<class_640> entries = players.values().stream().filter(Objects::nonNull).collect(Collectors.toList());
        return Collections.unmodifiableList(entries);
    }

    /** getPlayerUuids */
    public Collection<UUID> method_31363() {
        return Collections.unmodifiableSet(players.keySet());
    }

    /** getPlayerListEntry: null for an unknown id or an id without an entry. */
    public class_640 method_2871(UUID uuid) {
        return players.get(uuid);
    }

    /** Stand-in: lists an entry under its profile's id. */
    public void addPlayer(class_640 entry) {
        players.put(entry.method_2966().getId(), entry);
    }

    /** Stand-in: lists an id that has no entry. */
    public void addPlayerId(UUID uuid) {
        // The game's list has no id without an entry.
        players.putIfAbsent(uuid, null);
    }
}
