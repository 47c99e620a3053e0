// Stand-in for the game's InGameHud (class_329): the boss bar HUD and the titles shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_329 {
    /** Stand-in: one title display as passed to method_1763. */
    public record Title(class_2561 title, class_2561 subtitle, int fadeIn, int stay, int fadeOut) {
    }

    private final class_337 bossBarHud = new class_337();
    private final List<Title> titles = new ArrayList<>();

    public class_337 method_1740() {
        return bossBarHud;
    }

    /** setTitles: shows a title and subtitle; timings in ticks. */
    public void method_1763(class_2561 title, class_2561 subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(new Title(title, subtitle, fadeIn, stay, fadeOut));
    }

    /** Stand-in: every title shown so far, oldest first. */
    public List<Title> getTitles() {
        return Collections.unmodifiableList(titles);
    }

    /** Stand-in: the last title shown, or null. */
    public class_2561 getTitle() {
        return titles.isEmpty() ? null : titles.get(titles.size() - 1).title();
    }
}
