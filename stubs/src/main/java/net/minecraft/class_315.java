// Stand-in for the game's GameOptions (class_315): the camera perspective and the hidden-HUD flag.
package net.minecraft;

public class class_315 {
    /** Stand-in for the F1 flag: true while the HUD is hidden. */
    public boolean hudHidden;

    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() {
        return perspective;
    }

    /** Stand-in: the camera perspective returned by method_31044. */
    public void setPerspective(class_5498 perspective) {
        this.perspective = perspective;
    }
}
