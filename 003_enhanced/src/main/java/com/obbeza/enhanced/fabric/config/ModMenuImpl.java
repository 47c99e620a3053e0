/*
 * Gives Mod Menu a factory that builds the AutoConfig screen for OriginFabricConfig, with the
 * screen Mod Menu passes in as the parent to return to.
 */
package com.obbeza.enhanced.fabric.config;

import io.github.prospector.modmenu.api.ConfigScreenFactory;
import io.github.prospector.modmenu.api.ModMenuApi;

import me.sargunvohra.mcmods.autoconfig1u.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuImpl implements ModMenuApi {
  @Override
  public ConfigScreenFactory<?> getModConfigScreenFactory() {
    return parent -> AutoConfig.getConfigScreen(OriginFabricConfig.class, parent).get();
  }
}
