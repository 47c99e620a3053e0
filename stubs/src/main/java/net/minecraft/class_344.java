// Stand-in for the game's TexturedButtonWidget (class_344): a button drawn from a texture region.
package net.minecraft;

public class class_344 extends class_4185 {
    /**
     * These fields are only stored and nothing here draws from them, unlike the game's widget,
     * which draws its texture region from them.
     */
    private final int u;
    private final int v;
    private final int hoveredVOffset;
    private final class_2960 texture;
    private final int textureWidth;
    private final int textureHeight;

    public class_344(int x, int y, int width, int height, int u, int v, int hoveredVOffset, class_2960 texture, int textureWidth, int textureHeight, class_4185.class_4241 pressAction, class_4185.class_5316 tooltipSupplier, class_2561 text) {
        super(x, y, width, height, text, pressAction, tooltipSupplier);
        this.u = u;
        this.v = v;
        this.hoveredVOffset = hoveredVOffset;
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /** Stand-in getter. */
    public class_2960 getTexture() {
        return texture;
    }
}
