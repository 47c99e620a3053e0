/*
 * Client-only entry point that sets up the config, runs core setup and post-setup, then registers
 * two client resource reloaders. The gesture reloader triggers a gesture model reload and ignores
 * the resource manager. The compatibility reloader passes the manager on. Ordering rules place
 * them after the built-in models and shaders reloaders.
 */
package com.obbeza.enhanced.fabric;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.FinishCompatibilityFeature;
import com.obbeza.enhanced.core.feature.GestureEnhancementsFeature;
import com.obbeza.enhanced.fabric.config.OriginFabricConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.reloader.ResourceReloaderKeys;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_4013;

@Environment(EnvType.CLIENT)
public class OriginsEnhancedFabric implements ClientModInitializer {
    /**
     * Looked up by mod id. It stays null when no container is loaded under that id.
     */
    public static final ModMetadata METADATA = FabricLoader.getInstance().getModContainer("originsenhanced").map(ModContainer::getMetadata).orElse(null);

    @Override
    public void onInitializeClient() {
        OriginFabricConfig.INSTANCE.setup();
        OriginsEnhanced.setup();
        OriginsEnhanced.postSetup();

        registerResourceReloaders();
    }

    private void registerResourceReloaders() {
        // The same two ids are reused for the ordering rules below, so each must identify exactly
        // one registered reloader.
        class_2960 gestureReloaderId = class_2960.method_60655("originsenhanced", "gesture_models");
        class_2960 finishReloaderId = class_2960.method_60655("originsenhanced", "finish_compatibility");

        ResourceLoader resourceLoader = ResourceLoader.get(class_3264.field_14188);

        // The cast makes each lambda implement class_4013, the interface the registration expects.
        resourceLoader.registerReloader(gestureReloaderId, (class_4013) manager -> GestureEnhancementsFeature.INSTANCE.onResourceManagerReload());
        resourceLoader.registerReloader(finishReloaderId, (class_4013) manager -> FinishCompatibilityFeature.INSTANCE.onResourceManagerReload(manager));

        // Run after the vanilla models and shaders reloaders respectively
        resourceLoader.addReloaderOrdering(ResourceReloaderKeys.Client.MODELS, gestureReloaderId);
        resourceLoader.addReloaderOrdering(ResourceReloaderKeys.Client.SHADERS, finishReloaderId);
    }
}
