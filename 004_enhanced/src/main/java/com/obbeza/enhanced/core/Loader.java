/*
 * Declares what each mod loader binding must supply: name, version and update data, the config,
 * render-type and keybinding registration, and register/post pairs for disconnect and
 * login-success events. It also declares a tick-end hook and a factory for the config button.
 */
package com.obbeza.enhanced.core;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.network.login.server.SLoginSuccessPacket;
import net.minecraft.util.IReorderingProcessor;

public interface Loader {

    String getName();

    String getVersion();

    OriginConfig getConfig();

    boolean isUpdated();

    String getLatestVersion();

    /**
     * Adds "-dev" only in a development environment, so a version string v shows as "v-dev" there
     * and as plain v otherwise.
     */
    default String getDisplayVersion() {
        return getVersion() + (isDevelopmentEnvironment() ? "-dev" : "");
    }

    String getUpdateUrl();

    boolean isDevelopmentEnvironment();

    void putRenderType(Block block, RenderType type);

    void registerKeybinding(KeyBinding keyBinding);

    void registerClientTickEnd(Consumer<Minecraft> listener);

    void postDisconnect();

    void registerDisconnect(Runnable listener);

    void postLoginSuccess(SLoginSuccessPacket packet);

    void registerLoginSuccess(Consumer<SLoginSuccessPacket> listener);

    ImageButton getConfigButton(Minecraft minecraft, int x, int y, TooltipRenderer tooltipRenderer);

    /**
     * Handed to getConfigButton; receives the tooltip lines and the mouse coordinates to draw them
     * at.
     */
    @FunctionalInterface
    interface TooltipRenderer {
        void onRenderTooltip(MatrixStack matrixStack, List<? extends IReorderingProcessor> lines, int mouseX, int mouseY);
    }
}
