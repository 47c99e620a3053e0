// Stand-in for AutoConfig: registers config classes, loads them and builds a plain settings screen.
package me.sargunvohra.mcmods.autoconfig1u;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import me.sargunvohra.mcmods.autoconfig1u.annotation.Config;
import me.sargunvohra.mcmods.autoconfig1u.gui.ConfigScreen;
import me.sargunvohra.mcmods.autoconfig1u.serializer.ConfigSerializer;
import net.minecraft.class_437;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    private AutoConfig() {
    }

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> serializerFactory) {
        Config definition = configClass.getAnnotation(Config.class);
        if (definition == null) {
            throw new IllegalArgumentException(configClass + " has no @Config annotation");
        }
        ConfigHolder<T> holder = new ConfigHolder<>(definition, serializerFactory.create(definition, configClass));
        // Registering a class again replaces its holder here, whereas AutoConfig throws for an
        // already registered class.
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) {
            throw new RuntimeException("Config " + configClass + " has not been registered");
        }
        return holder;
    }

    public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> configClass, class_437 parent) {
        ConfigHolder<T> holder = getConfigHolder(configClass);
        return () -> new ConfigScreen<>(parent, holder);
    }
}
