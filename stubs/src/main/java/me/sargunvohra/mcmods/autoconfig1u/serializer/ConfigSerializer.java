// Stand-in for AutoConfig's config serializer interface.
package me.sargunvohra.mcmods.autoconfig1u.serializer;

import me.sargunvohra.mcmods.autoconfig1u.ConfigData;
import me.sargunvohra.mcmods.autoconfig1u.annotation.Config;

public interface ConfigSerializer<T extends ConfigData> {
    /**
     * Declares no SerializationException, unlike AutoConfig's serializer.
     */
    void serialize(T config);

    T deserialize();

    T createDefault();

    @FunctionalInterface
    interface Factory<T extends ConfigData> {
        ConfigSerializer<T> create(Config definition, Class<T> configClass);
    }
}
