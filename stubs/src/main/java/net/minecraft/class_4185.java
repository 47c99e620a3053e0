// Stand-in for the game's ButtonWidget (class_4185): a press action and a tooltip supplier.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4185.class_4241 onPress;
    private final class_4185.class_5316 tooltipSupplier;

    public class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        this(x, y, width, height, message, onPress, (button, matrices, mouseX, mouseY) -> {
        });
    }

    public class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_5316 tooltipSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        // Never called here; the game's button calls it in renderToolTip.
        this.tooltipSupplier = tooltipSupplier;
    }

    /** Stand-in: a click; runs the press action. */
    public void onPress() {
        onPress.onPress(this);
    }

    /** Stand-in for ButtonWidget.PressAction. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.TooltipSupplier. */
    @FunctionalInterface
    public interface class_5316 {
        void onTooltip(class_4185 button, class_4587 matrices, int mouseX, int mouseY);
    }
}
