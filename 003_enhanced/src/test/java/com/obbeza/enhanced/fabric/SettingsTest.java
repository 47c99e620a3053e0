/*
 * Opens the settings screen through the ModMenuImpl factory, turns antiAdvertise on and saves. It
 * then checks that the change reached both the TOML file on disk and the loader's in-memory
 * config, and that the client's field_1755 holds the parent screen again.
 */
package com.obbeza.enhanced.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.fabric.config.ModMenuImpl;

import java.nio.file.Files;

import me.sargunvohra.mcmods.autoconfig1u.gui.ConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class SettingsTest {
    @Test
    void changeSavedFromModMenu() throws Exception {
        class_310 client = ModTestSupport.startMod();
        class_437 parent = new class_433(true);

        ConfigScreen<?> screen = (ConfigScreen<?>) new ModMenuImpl().getModConfigScreenFactory().create(parent);
        assertEquals("Origins Enhanced Settings", screen.getTitle().getString());
        assertEquals(false, screen.getOptions().get("antiAdvertise"));
        screen.setOption("antiAdvertise", true);
        screen.save();

        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("originsenhanced.toml")).contains("antiAdvertise = true"));
        assertTrue(OriginsEnhanced.getLoader().getConfig().isAntiAdvertiseEnabled());
        // This is an identity check: the exact parent object passed to create must be what
        // field_1755 holds after save.
        assertSame(parent, client.field_1755);
    }
}
