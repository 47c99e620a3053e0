// Stand-in for the game's ChatScreen (class_408): the chat input field.
package net.minecraft;

public class class_408 extends class_437 {
    /** chatField; protected in the game (access widener), public here. */
    public class_342 field_2382 = new class_342();

    /** Opens with the given text in the field. */
    public class_408(String originalChatText) {
        super(class_2585.field_24366);
        // The game fills the field in init, not here.
        field_2382.setText(originalChatText);
    }
}
