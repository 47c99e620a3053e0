package com.obbeza.enhanced.core.mixin.client.gui.screens;

import net.minecraft.client.gui.widget.Widget;

/**
 * Accessor interface; the screen is cast to it to reach the otherwise inaccessible add-button
 * method.
 */
public interface IScreenMixin {
    // Exposing Screen#addButton so it can be accessed with the mixin-interface
    <T extends Widget> T invokeAddButton(T widget);
}
