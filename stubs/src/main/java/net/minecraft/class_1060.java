// Stand-in for the game's TextureManager (class_1060): records the textures bound.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1060 {
    private final List<class_2960> bound = new ArrayList<>();

    public void method_22813(class_2960 id) {
        bound.add(id);
    }
}
