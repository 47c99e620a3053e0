/*
 * Adds one 20x20 image button to the in-game menu, and only while connected. The button goes
 * through the IScreenMixin view of the same screen, and the caller supplies its press and tooltip
 * handlers.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens;

import com.obbeza.enhanced.core.util.OriginUtil;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@RequiredArgsConstructor
public class PauseScreenMixinHandler {
    private final IngameMenuScreen parent;
    private final IScreenMixin mixin;

    /**
     * The position is x = width/2 - 126 and y = height/4 + 80, taken from field_230708_k_ and
     * field_230709_l_; a 400x240 screen puts it at (74, 140). The texture sheet is 20x40, with a
     * 20-pixel vertical offset for the second state.
     */
    public void init(Button.IPressable press, Button.ITooltip tooltip, CallbackInfo ci) {
        if(!OriginUtil.isConnected()) {
            return;
        }
        // Add an image button left of the 'Options...' row. (20x20)
        mixin.invokeAddButton(new ImageButton(parent.field_230708_k_ / 2 - 126, parent.field_230709_l_ / 4 + 96 - 16, 20, 20, 0, 0, 20, new ResourceLocation("originsenhanced", "textures/gui/widgets.png"), 20, 40, press, tooltip, StringTextComponent.field_240750_d_));
    }
}
