package com.obbeza.enhanced.core;

import com.obbeza.enhanced.core.feature.InventoryFeature;
import com.obbeza.enhanced.core.feature.KeyBindingFeature;
import com.obbeza.enhanced.core.feature.RichPresenceFeature;
import com.obbeza.enhanced.core.feature.ShopRestockFeature;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.core.server.OriginStateTracker;
import com.obbeza.enhanced.core.server.RemoteRegistry;

import net.minecraft.class_1921;
import net.minecraft.class_2246;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static entry point holding the shared loader, logger and registry; getters return null until
 * setup has run.
 */
public class OriginsEnhanced {

    private static Loader loader;
    private static Logger logger;
    private static RemoteRegistry registry;

    /**
     * Enabling all the features for use.
     *
     * @param loader Mod loader implementation
     */
    public static void setup(Loader loader) {
        // The loader must be stored first, because the features set up below call getLoader while
        // registering.
        OriginsEnhanced.loader = loader;
        OriginsEnhanced.logger = LogManager.getLogger("OriginsEnhanced");
        // The registry is fetched before the state tracker and network handler are set up, so it
        // is in place once they run.
        OriginsEnhanced.registry = RemoteRegistry.fetch();
        OriginStateTracker.INSTANCE.setup();
        NetworkHandler.INSTANCE.setup();

        // Each feature registers its tick listeners exactly once here; calling setup again would
        // register duplicates.
        KeyBindingFeature.INSTANCE.setup();
        ShopRestockFeature.INSTANCE.setup();
        RichPresenceFeature.INSTANCE.setup();
        InventoryFeature.INSTANCE.setup();
        // Read from the config once at startup, so toggling block fixes later has no effect until
        // the game restarts.
        if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
            loader.putRenderType(class_2246.field_10589, class_1921.method_23581());
        }
    }

    /**
     * Get the current loader implementation.
     *
     * @return The loader instance
     */
    public static Loader getLoader() {
        return OriginsEnhanced.loader;
    }

    /**
     * Get the logger used by the mod.
     *
     * @return The mod logger
     */
    public static Logger getLogger() {
        return logger;
    }

    /**
     * Get the remote registry containing global variables.
     *
     * @return The remote registry
     */
    public static RemoteRegistry getRegistry() {
        return registry;
    }
	
}
