// Stand-in for the game's TextFieldWidget (class_342): its text.
package net.minecraft;

public class class_342 {
    private String text = "";

    /** getText */
    public String method_1882() {
        return text;
    }

    /** Stand-in: sets the field's text. */
    public void setText(String text) {
        this.text = text;
    }
}
