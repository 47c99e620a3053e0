// Stand-in for AutoConfig's config holder: the loaded config and its serializer.
package me.sargunvohra.mcmods.autoconfig1u;

import me.sargunvohra.mcmods.autoconfig1u.annotation.Config;
import me.sargunvohra.mcmods.autoconfig1u.serializer.ConfigSerializer;

public class ConfigHolder<T extends ConfigData> {
    private final Config definition;
    private final ConfigSerializer<T> serializer;
    private T config;

    ConfigHolder(Config definition, ConfigSerializer<T> serializer) {
        this.definition = definition;
        this.serializer = serializer;
        // A failed read propagates here, whereas AutoConfig logs it and loads defaults.
        this.config = serializer.deserialize();
    }

    public T getConfig() {
        return config;
    }

    public Config getDefinition() {
        return definition;
    }

    public void save() {
        serializer.serialize(config);
    }
}
