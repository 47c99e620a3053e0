// Stand-in for the game's HeldItemRenderer (class_759): records the items it is asked to render.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_759 {
    /** Stand-in: one renderItem call. */
    public record RenderedItem(class_1309 entity, class_1799 stack, class_809.class_811 mode, boolean leftHanded) {
    }

    private final List<RenderedItem> rendered = new ArrayList<>();

    public class_759() {
    }

    /** renderItem: recorded; there is no renderer. */
    public void method_3233(class_1309 entity, class_1799 stack, class_809.class_811 renderMode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Empty stacks are recorded too; the game skips them.
        rendered.add(new RenderedItem(entity, stack, renderMode, leftHanded));
    }

    /** Stand-in: every renderItem call so far, oldest first. */
    public List<RenderedItem> getRenderedItems() {
        return Collections.unmodifiableList(rendered);
    }
}
