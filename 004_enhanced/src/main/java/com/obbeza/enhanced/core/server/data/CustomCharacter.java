/*
 * Lists characters that resource packs draw as custom glyphs and maps them both ways. lookup scans
 * every constant for a matching char. getRank scans the ranks for the one whose icon is this
 * constant. Both return null when nothing matches.
 */
package com.obbeza.enhanced.core.server.data;

import java.util.Arrays;

/**
 * Custom characters used in resource packs.
 */
public enum CustomCharacter {

    PIXEL_SPLIT_0('\uf821'),
    PIXEL_SPLIT_3('\uf801'),
    PIXEL_SPLIT_9('\uf807'),
    PIXEL_SPLIT_18('\uf808'),
    PIXEL_SPLIT_34('\uf80a'),
    DIALOGUE_BORDER('\ua301'),

    RANK_ADMIN('\ua401'),
    RANK_MOD('\ua402'),
    RANK_BUILDER('\ua403');

    private final char character;

    /**
     * Ranks are compared by char. Every constant's char is distinct, so this matches the constant
     * itself. Ranks with a null icon are skipped.
     */
    public ObbeZaRank getRank() {
        return Arrays.stream(ObbeZaRank.values())
                .filter(rank -> rank.getCharacter() != null && rank.getCharacter().character == this.character)
                .findFirst()
                .orElse(null);
    }

    public static CustomCharacter lookup(char character) {
        return Arrays.stream(values())
                .filter(v -> v.character == character)
                .findFirst()
                .orElse(null);
    }

    @javax.annotation.Nonnull
    @Override
    public String toString() {
        return String.valueOf(this.character);
    }

    public char getCharacter() {
        return character;
    }

    CustomCharacter(char character) {
        this.character = character;
    }
}
