package com.obbeza.enhanced.core.mixin.world.scores;

import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes team operations tolerant of inconsistent team data while connected.
 */
public class ScoreboardMixinHandler {

    private final Scoreboard parent;
    private final IScoreboardMixin mixin;

    public ScoreboardMixinHandler(Scoreboard parent, IScoreboardMixin mixin) {
        this.parent = parent;
        this.mixin = mixin;
    }

    /**
     * Replaces the vanilla removal while connected: the player is only removed
     * when they are actually in the given team.
     */
    public void removePlayerFromTeam(String username, ScorePlayerTeam playerTeam, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if (playerTeam == null) {
            // A null team is ignored instead of reaching vanilla removal.
            ci.cancel();
        } else {
            ci.cancel();
            // Vanilla removal would fail when the player is in another team; this case is silently
            // skipped.
            if (this.parent.func_96508_e(username) == playerTeam) {
                this.mixin.getTeamsByPlayer().remove(username);
                // Both the lookup map and the team's member set are updated, so they stay in
                // agreement.
                playerTeam.func_96670_d().remove(username);
            }
        }
    }

    /**
     * Returns the existing team while connected when one with the name already exists.
     */
    public void addPlayerTeam(String name, CallbackInfoReturnable<ScorePlayerTeam> ci) {
        if (!OriginUtil.isConnected()) return;
        ScorePlayerTeam team = this.parent.func_96508_e(name);
        if (team == null) return;
        // A duplicate name returns the existing team instead of failing on the duplicate.
        ci.setReturnValue(team);
    }

    /**
     * Refuses to add a player to a missing team while connected.
     */
    public void addPlayerToTeam(ScorePlayerTeam playerTeam, CallbackInfoReturnable<Boolean> ci) {
        if (!OriginUtil.isConnected()) return;
        if (playerTeam == null) {
            // A missing team reports failure instead of proceeding with null; non-null teams fall
            // through to vanilla.
            ci.setReturnValue(false);
        }
    }

}
