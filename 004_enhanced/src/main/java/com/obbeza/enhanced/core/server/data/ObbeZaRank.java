/*
 * Enumerates player ranks, each with an optional icon character and a staff flag. The three staff
 * ranks carry an icon. The other four hold null, which CustomCharacter.getRank skips when
 * searching.
 */
package com.obbeza.enhanced.core.server.data;

/**
 * A representation of a player rank.
 */
public enum ObbeZaRank {

    ADMIN(CustomCharacter.RANK_ADMIN, true),
    MOD(CustomCharacter.RANK_MOD, true),
    BUILDER(CustomCharacter.RANK_BUILDER, true),

    ELITE(null, false),
    MVP(null, false),
    PRO(null, false),
    VIP(null, false);

    private final CustomCharacter character;
    private final boolean staff;

    public CustomCharacter getCharacter() {
        return character;
    }

    public boolean isStaff() {
        return staff;
    }

    ObbeZaRank(CustomCharacter character, boolean staff) {
        this.character = character;
        this.staff = staff;
    }

}
