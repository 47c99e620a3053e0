package com.obbeza.enhanced.core.feature;

/**
 * The place for the mod's key bindings. No binding is defined for this version, so setup
 * registers none.
 */
public class KeyBindingFeature {

    public static final KeyBindingFeature INSTANCE = new KeyBindingFeature();

    /**
     * Registers nothing, so calling it more than once has no effect.
     */
    public void setup() {
    }

}
