/*
 * Gives Mod Menu, on the client only, a config screen factory that builds a FeatureScreen from the
 * parent screen through its constructor.
 */
package com.obbeza.enhanced.fabric.config;

import com.obbeza.enhanced.core.feature.screen.FeatureScreen;

import io.github.prospector.modmenu.api.ConfigScreenFactory;
import io.github.prospector.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuImpl implements ModMenuApi {

    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return FeatureScreen::new;
    }
}
