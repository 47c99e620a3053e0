// Stand-in for the Fabric loader's mod metadata, read from a fabric.mod.json object.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonObject;

import java.util.Optional;

import net.fabricmc.loader.api.Version;

public final class ModMetadata {
    private final JsonObject json;

    public ModMetadata(JsonObject json) {
        this.json = json;
    }

    public String getName() {
        return json.has("name") ? json.get("name").getAsString() : json.get("id").getAsString();
    }

    public Version getVersion() {
        // Kept as the raw string; Fabric parses it into a semantic version.
        String version = json.get("version").getAsString();
        return () -> version;
    }

    public ContactInformation getContact() {
        JsonObject contact = json.has("contact") ? json.getAsJsonObject("contact") : new JsonObject();
        return key -> contact.has(key) ? Optional.of(contact.get(key).getAsString()) : Optional.empty();
    }
}
