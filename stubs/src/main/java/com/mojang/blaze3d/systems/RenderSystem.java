// Stand-in for blaze3d's RenderSystem: colour calls are no-ops, there is no renderer.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    /**
     * No-op here; the real one sets the GL colour.
     */
    public static void color3f(float red, float green, float blue) {
    }
}
