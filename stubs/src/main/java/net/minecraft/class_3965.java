// Stand-in for the game's BlockHitResult (class_3965): a block position; type BLOCK, or MISS for a miss.
package net.minecraft;

/**
 * No side is kept, unlike the game's hit result.
 */
public class class_3965 extends class_239 {
    private final class_2338 pos;
    private final boolean missed;

    /** A hit on the block at the position. */
    public class_3965(class_2338 pos) {
        this(pos, false);
    }

    private class_3965(class_2338 pos, boolean missed) {
        this.pos = pos;
        this.missed = missed;
    }

    /** Stand-in: a miss (type MISS) ending at the position. */
    public static class_3965 missed(class_2338 pos) {
        return new class_3965(pos, true);
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return pos;
    }

    @Override
    public class_239.class_240 method_17783() {
        return missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }
}
