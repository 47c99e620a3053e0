// Stand-in for the game's ClientPlayerInteractionManager (class_636): game mode and block breaking.
package net.minecraft;

public class class_636 {
    private class_1934 gameMode = class_1934.field_9215;
    private boolean breakingBlock;

    /** getCurrentGameMode */
    public class_1934 method_2920() {
        return gameMode;
    }

    /** Stand-in: the game mode (SURVIVAL at first). */
    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
    }

    /** isBreakingBlock */
    public boolean method_2923() {
        return breakingBlock;
    }

    /** Stand-in: starts (true) or stops breaking a block. */
    public void setBreakingBlock(boolean breakingBlock) {
        this.breakingBlock = breakingBlock;
    }

    /** cancelBlockBreaking */
    public void method_2925() {
        // The game also sends the server an abort here.
        this.breakingBlock = false;
    }
}
