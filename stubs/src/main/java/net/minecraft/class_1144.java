// Stand-in for the game's SoundManager (class_1144): records the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1144 {
    private final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        played.add(sound);
    }

    /** Stand-in: every sound instance played so far, oldest first. */
    public List<class_1113> getPlayedSounds() {
        return Collections.unmodifiableList(played);
    }
}
