// Stand-in for AutoConfig's generated settings screen: lists the config's public fields, takes
// changes and writes them to the config file on save.
package me.sargunvohra.mcmods.autoconfig1u.gui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.sargunvohra.mcmods.autoconfig1u.ConfigData;
import me.sargunvohra.mcmods.autoconfig1u.ConfigHolder;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ConfigScreen<T extends ConfigData> extends class_437 {
    private final class_437 parent;
    private final ConfigHolder<T> holder;
    private final Map<String, Object> pending = new LinkedHashMap<>();

    public ConfigScreen(class_437 parent, ConfigHolder<T> holder) {
        super(new class_2588("text.autoconfig." + holder.getDefinition().name() + ".title"));
        this.parent = parent;
        this.holder = holder;
    }

    /**
     * Each option's translated label and the value it will be saved with.
     */
    public Map<String, Object> getOptions() {
        Map<String, Object> options = new LinkedHashMap<>();
        for (Field field : optionFields()) {
            options.put(field.getName(), pending.containsKey(field.getName()) ? pending.get(field.getName()) : read(field));
        }
        return options;
    }

    public void setOption(String option, Object value) {
        Field field = field(option);
        if (field.getType() == boolean.class && !(value instanceof Boolean)) {
            throw new IllegalArgumentException(option + " takes true or false");
        }
        pending.put(option, value);
    }

    /**
     * Applies the changes to the config, writes the file and goes back to the parent screen.
     */
    public void save() {
        T config = holder.getConfig();
        try {
            for (Map.Entry<String, Object> change : pending.entrySet()) {
                field(change.getKey()).set(config, change.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        pending.clear();
        holder.save();
        class_310.method_1551().method_1507(parent);
    }

    private List<Field> optionFields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : holder.getConfig().getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private Field field(String option) {
        for (Field field : optionFields()) {
            if (field.getName().equals(option)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No option " + option);
    }

    private Object read(Field field) {
        try {
            return field.get(holder.getConfig());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
