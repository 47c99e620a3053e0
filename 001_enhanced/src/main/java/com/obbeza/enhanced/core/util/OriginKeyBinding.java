package com.obbeza.enhanced.core.util;

import com.obbeza.enhanced.core.mixin.client.KeyMappingAccessor;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * A custom KeyBinding class that allows for custom key press actions.
 * This entire class should only be loaded on the client, as `Minecraft` won't be available on the server.
 */
@Environment(EnvType.CLIENT)
public class OriginKeyBinding extends class_304 {
    private final Consumer<class_310> onPress;

    public OriginKeyBinding(String translationKey, int code, class_304.class_11900 category, Consumer<class_310> onPress) {
        super(translationKey, code, category);
        this.onPress = onPress;

        setup();
    }

    public OriginKeyBinding(String translationKey, class_3675.class_307 type, int code, class_304.class_11900 category, Consumer<class_310> onPress) {
        super(translationKey, type, code, category);
        this.onPress = onPress;

        setup();
    }

    /**
     * Method always used regardless of constructor, ensures that the key binding only fires while a player is present.
     */
    private void setup() {
        // One listener is registered per binding instance and is never removed, so bindings should
        // be built once.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // No action runs without a local player, such as on the title screen.
            if (client.field_1724 == null) {
                return;
            }
            // We want to call our defined action whenever the key is pressed but only once. Holding the key should do nothing.
            if (method_1436() && ((KeyMappingAccessor) this).getClickCount() == 0) {
                onPress.accept(client);
            }
        });
    }

    public int compareTo(Object object) {
        return super.method_1430((class_304) object);
    }
}
