// Stand-in for the game's LivingEntityRenderer (class_922): a record of the entities rendered.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    private final List<T> rendered = new ArrayList<>();

    public class_922(class_898 dispatcher, M model, float shadowRadius) {
        super(dispatcher);
    }

    /** render: recorded; there is no renderer. */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        rendered.add(entity);
    }

    /** Stand-in: every entity rendered so far, oldest first. */
    public List<T> getRenderedEntities() {
        return Collections.unmodifiableList(rendered);
    }
}
