/*
 * Gives access to a player-name-to-team map that callers modify directly.
 */
package com.obbeza.enhanced.core.mixin.world.scores;

import java.util.Map;

import net.minecraft.scoreboard.ScorePlayerTeam;

public interface IScoreboardMixin {

    Map<String, ScorePlayerTeam> getTeamsByPlayer();

}
