/*
 * Starts the mod once with no saved config and no network. It checks that a default config file is
 * written with antiAdvertise off, that the bundled location registry is loaded, and that the block
 * render layer is registered. The update check runs in the background, so its results are read
 * only after awaitBackgroundTasks.
 */
package com.obbeza.enhanced.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.OriginsEnhanced;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1921;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void firstStartOffline() throws Exception {
        ModTestSupport.startMod();

        Path configFile = FabricLoader.getInstance().getConfigDir().resolve("originsenhanced.toml");
        assertTrue(Files.readString(configFile).contains("antiAdvertise = false"));
        // The remote copy can't be reached here, so the bundled registry is used.
        assertTrue(OriginsEnhanced.getRegistry().getLocation("Lounge").get().isChatroom());
        assertEquals("Origins Enhanced", OriginsEnhanced.getLoader().getName());
        assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getLayer(class_2246.field_10589));

        ModTestSupport.awaitBackgroundTasks();
        // When the check cannot complete, the loader reports not updated and no latest version. A
        // disabled check, by contrast, counts as up to date.
        assertFalse(OriginsEnhanced.getLoader().isUpdated());
        assertNull(OriginsEnhanced.getLoader().getLatestVersion());
    }
}
