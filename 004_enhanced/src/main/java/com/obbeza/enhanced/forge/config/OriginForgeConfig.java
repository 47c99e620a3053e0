/*
 * Holds the client's per-feature on/off switches in a Forge config spec. The static block builds
 * the spec once, and that runs the constructor. The constructor first loads the existing file and,
 * if its version differs from CONFIG_VERSION, copies values found at old paths into oldConfig. It
 * then defines a version entry and one boolean per feature, with a section per category. Lookups
 * index an array by feature ordinal.
 */
package com.obbeza.enhanced.forge.config;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.google.common.collect.Maps;
import com.obbeza.enhanced.core.OriginConfig;
import com.obbeza.enhanced.core.feature.OriginFeature;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.Util;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.lang3.tuple.Pair;

public class OriginForgeConfig implements OriginConfig {

    public static final ForgeConfigSpec CLIENT;
    public static final OriginForgeConfig INSTANCE;
    /**
     * Compared with the file's stored version; only a mismatched or missing value triggers
     * migration.
     */
    private static final String CONFIG_VERSION = "2";

    private final Map<OriginFeature, Boolean> oldConfig = new HashMap<>();

    /**
     * Indexed by OriginFeature ordinal; a slot stays null for any feature that no category lists,
     * and the accessors below treat that as disabled.
     */
    private final ForgeConfigSpec.BooleanValue[] enabledFeatures = new ForgeConfigSpec.BooleanValue[OriginFeature.values().length];

    static {
        Pair<OriginForgeConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(OriginForgeConfig::new);
        CLIENT = specPair.getRight();
        INSTANCE = specPair.getLeft();
    }

    public OriginForgeConfig(ForgeConfigSpec.Builder builder) {
        FileConfig config = FileConfig.of(FMLPaths.CONFIGDIR.get().resolve("originsenhanced-client.toml"));
        migrate(config);

        builder.comment(" Internal use only. Editing this line will wipe your config!")
                .define("version", CONFIG_VERSION);

        for (OriginFeature.Category category : OriginFeature.Category.values()) {
            builder.push(category.name().toLowerCase(Locale.ROOT));

            for (OriginFeature feature : category.getFeatures()) {
                // Each description line gets a leading space, matching the spacing of the version
                // comment above.
                String[] lines = new String[feature.getDescriptionLines().length];
                for (int i = 0; i < feature.getDescriptionLines().length; i++) {
                    lines[i] = " " + feature.getDescriptionLines()[i];
                }

                // The default supplier reads the migrated value when migrate recorded one for this
                // feature, and the feature's own default otherwise.
                this.enabledFeatures[feature.ordinal()] = builder
                        .comment(lines)
                        .define(feature.getName(), oldConfig.containsKey(feature) ? () -> oldConfig.get(feature) : feature::getDefaultValue);
            }

            builder.pop();
        }
        this.oldConfig.clear();
    }

    private void migrate(FileConfig config) {
        config.load();

        String current = config.get("version");

        // A missing version, as in a new file, falls through to migration just like an old
        // version.
        if (current != null && current.equals(CONFIG_VERSION))
            return;

        // maps old config paths to the features they now belong to
        Map<String, OriginFeature> migrationMap = Util.m_137469_(Maps.newHashMap(), map -> {
        });

        migrationMap.forEach((path, feature) -> {
            if (config.get(path) != null)
                oldConfig.put(feature, config.get(path));
        });

        migrationMap.clear();
    }

    @Override
    public void setFeatureEnabled(OriginFeature feature, boolean enabled) {
        ForgeConfigSpec.BooleanValue value = this.enabledFeatures[feature.ordinal()];
        if (value == null)
            return;

        this.enabledFeatures[feature.ordinal()].set(enabled);
    }

    @Override
    public boolean isFeatureEnabled(OriginFeature feature) {
        ForgeConfigSpec.BooleanValue value = this.enabledFeatures[feature.ordinal()];
        if (value == null)
            return false;

        return this.enabledFeatures[feature.ordinal()].get();
    }

}
