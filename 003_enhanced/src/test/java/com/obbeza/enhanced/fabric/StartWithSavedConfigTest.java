/*
 * Writes a config file into a fresh game directory before the client starts, then runs the Fabric
 * entrypoint. It checks that saved values win while keys that are absent keep their defaults.
 */
package com.obbeza.enhanced.fabric;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.OriginsEnhanced;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;

class StartWithSavedConfigTest {
    @Test
    void savedSettingsAreRead() throws Exception {
        Path config = ModTestSupport.createGameDir().resolve("config");
        Files.createDirectories(config);
        // Only two keys are written; richPresence is absent, so the true value checked below comes
        // from its default.
        Files.writeString(config.resolve("originsenhanced.toml"), "blockFixes = false\ncheckForUpdates = false\n");
        ModTestSupport.newClient();

        new OriginsEnhancedFabric().onInitializeClient();

        assertFalse(OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled());
        assertTrue(OriginsEnhanced.getLoader().getConfig().isRichPresenceEnabled());
        // With blockFixes off, no render layer is registered for class_2246.field_10589, the
        // opposite of what StartTest expects.
        assertNull(BlockRenderLayerMap.INSTANCE.getLayer(class_2246.field_10589));
        // No check is made, and the mod counts as up to date.
        assertTrue(OriginsEnhanced.getLoader().isUpdated());
    }
}
