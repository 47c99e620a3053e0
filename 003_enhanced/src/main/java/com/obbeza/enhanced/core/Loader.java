package com.obbeza.enhanced.core;

import java.util.function.Consumer;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2901;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Abstraction over the mod loader, so the core code never calls loader-specific APIs directly; one
 * implementation is handed to OriginsEnhanced.setup before any feature runs.
 */
public interface Loader {

    /**
     * Get the name of the mod.
     *
     * @return The mod name
     */
    String getName();

    /**
     * Get the version of the currently installed mod.
     *
     * @return The mod version
     */
    String getVersion();

    /**
     * Get the mod configuration.
     *
     * @return The mod configuration
     */
    OriginConfig getConfig();

    /**
     * Check if the currently installed mod version is updated.
     *
     * @return True if the installed mod version is updated
     */
    boolean isUpdated();

    /**
     * Get the latest version of the mod.
     *
     * @return The latest mod version
     */
    String getLatestVersion();

    /**
     * Check if we are running in a development environment.
     *
     * @return True if running in a development environment
     */
    boolean isDevelopmentEnvironment();

    /**
     * Set the render type of the given block.
     *
     * @param block The block to apply to
     * @param type The render type to set
     */
    void putRenderType(class_2248 block, class_1921 type);

    /**
     * Register a KeyBinding listener with the loader.
     *
     * @param keyBinding The keybinding to register
     */
    void registerKeybinding(class_304 keyBinding);

    /**
     * Register a client-side tick end listener.
     *
     * @param listener The listener to register
     */
    void registerClientTickEnd(Consumer<class_310> listener);

    /**
     * Manually post a disconnect event to all disconnection listeners.
     */
    void postDisconnect();

    /**
     * Register a disconnection listener.
     *
     * @param listener The listener to register
     */
    void registerDisconnect(Runnable listener);

    /**
     * Manually post a login event to all login listeners.
     *
     * @param info The login info from the event
     */
    void postLoginSuccess(class_2901 info);

    /**
     * Register a login listener.
     *
     * @param listener The listener to register
     */
    void registerLoginSuccess(Consumer<class_2901> listener);

    /**
     * Get the display version of the currently installed mod.
     *
     * @return The mod display version
     */
    default String getDisplayVersion() {
        // Appends " DEV" only in a development environment, e.g. version "1.2.0" shows as "1.2.0
        // DEV" there and "1.2.0" otherwise.
        return getVersion() + (isDevelopmentEnvironment() ? " DEV" : "");
    }

}
