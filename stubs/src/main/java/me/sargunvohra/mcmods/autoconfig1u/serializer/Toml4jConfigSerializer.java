// Stand-in for AutoConfig's TOML serializer: <config dir>/<name>.toml through toml4j.
package me.sargunvohra.mcmods.autoconfig1u.serializer;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.sargunvohra.mcmods.autoconfig1u.ConfigData;
import me.sargunvohra.mcmods.autoconfig1u.annotation.Config;
import net.fabricmc.loader.api.FabricLoader;

public class Toml4jConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Config definition;
    private final Class<T> configClass;

    public Toml4jConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    public Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".toml");
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(getConfigPath().getParent());
            new TomlWriter().write(config, getConfigPath().toFile());
        } catch (IOException e) {
            // Wrapped unchecked here; AutoConfig's serializer throws its checked
            // SerializationException instead.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the file, or writes and returns the defaults when there is none.
     */
    @Override
    public T deserialize() {
        if (Files.exists(getConfigPath())) {
            return new Toml().read(getConfigPath().toFile()).to(configClass);
        }
        T config = createDefault();
        serialize(config);
        return config;
    }

    @Override
    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalStateException("Config class needs a public no-argument constructor", e);
        }
    }
}
