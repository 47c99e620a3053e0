// Stand-in for the Fabric loader's mod container.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * A class; Fabric declares an interface.
 */
public final class ModContainer {
    private final ModMetadata metadata;

    ModContainer(JsonObject json) {
        this.metadata = new ModMetadata(json);
    }

    public ModMetadata getMetadata() {
        return metadata;
    }
}
