/*
 * Keeps one shared instance whose resource-reload callback empties FinishTextureCache, so nothing
 * cached before a reload stays in the cache.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.util.finish.FinishTextureCache;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3300;

@Environment(EnvType.CLIENT)
public final class FinishCompatibilityFeature {

    public static final FinishCompatibilityFeature INSTANCE = new FinishCompatibilityFeature();

    private FinishCompatibilityFeature() {
    }

    /**
     * The manager argument is not read, and every reload clears the whole cache.
     */
    public void onResourceManagerReload(class_3300 manager) {
        FinishTextureCache.INSTANCE.clear();
    }
}
