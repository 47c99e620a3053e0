/*
 * Fabric client entry point that also serves as the Loader the core code uses for platform
 * services. On startup it registers the TOML-backed config, hands itself to OriginsEnhanced.setup
 * and starts the update check. Disconnect and login success travel through NetworkEvents: the post
 * methods fire the event invoker, and the register methods adapt a core callback into a listener.
 */
package com.obbeza.enhanced.fabric;

import com.obbeza.enhanced.core.Loader;
import com.obbeza.enhanced.core.OriginConfig;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.fabric.config.OriginFabricConfig;
import com.obbeza.enhanced.fabric.event.NetworkEvents;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import me.sargunvohra.mcmods.autoconfig1u.AutoConfig;
import me.sargunvohra.mcmods.autoconfig1u.serializer.Toml4jConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2901;
import net.minecraft.class_304;
import net.minecraft.class_310;

public class OriginsEnhancedFabric implements ClientModInitializer, Loader {
  /**
   * Null when Fabric has no mod container with the id "originsenhanced"; getName and getVersion
   * read it directly.
   */
  public static final ModMetadata METADATA = FabricLoader.getInstance()
      .getModContainer("originsenhanced")
      .map(ModContainer::getMetadata)
      .orElse(null);

  @Override
  public void onInitializeClient() {
    // Registration comes first because getConfig, and through it the update check, looks up this
    // holder.
    AutoConfig.register(OriginFabricConfig.class, Toml4jConfigSerializer::new);
    OriginsEnhanced.setup(this);
    UpdateChecker.INSTANCE.setup();
  }

  @Override
  public String getName() {
    return METADATA.getName();
  }

  @Override
  public String getVersion() {
    return METADATA.getVersion().getFriendlyString();
  }

  @Override
  public OriginConfig getConfig() {
    return AutoConfig.getConfigHolder(OriginFabricConfig.class).getConfig();
  }

  @Override
  public boolean isUpdated() {
    return UpdateChecker.INSTANCE.isUpdated();
  }

  @Nullable
  @Override
  public String getLatestVersion() {
    // Null until the background check stores a version, and it stays null when that check is
    // skipped.
    return UpdateChecker.INSTANCE.getLatestVersion();
  }

  @Override
  public boolean isDevelopmentEnvironment() {
    return FabricLoader.getInstance().isDevelopmentEnvironment();
  }

  @Override
  public void putRenderType(class_2248 block, class_1921 type) {
    BlockRenderLayerMap.INSTANCE.putBlock(block, type);
  }

  @Override
  public void registerKeybinding(class_304 key) {
    KeyBindingHelper.registerKeyBinding(key);
  }

  @Override
  public void registerClientTickEnd(Consumer<class_310> event) {
    // The consumer runs at the end of every client tick and receives the class_310 the event
    // passes.
    ClientTickEvents.END_CLIENT_TICK.register(event::accept);
  }

  @Override
  public void postDisconnect() {
    // The invoker forwards the call to the DISCONNECT listeners, including those added through
    // registerDisconnect.
    NetworkEvents.DISCONNECT.invoker().onDisconnect();
  }

  @Override
  public void registerDisconnect(Runnable event) {
    NetworkEvents.DISCONNECT.register(event::run);
  }

  @Override
  public void postLoginSuccess(class_2901 packet) {
    // Login success follows the same pattern: the packet is forwarded to listeners added by
    // registerLoginSuccess.
    NetworkEvents.LOGIN_SUCCESS.invoker().onLoginSuccess(packet);
  }

  @Override
  public void registerLoginSuccess(Consumer<class_2901> event) {
    NetworkEvents.LOGIN_SUCCESS.register(event::accept);
  }
}
