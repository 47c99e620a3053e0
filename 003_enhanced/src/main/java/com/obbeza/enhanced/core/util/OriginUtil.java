/*
 * Holds shared client helpers: two fixed block and item lists, one background executor, a
 * pretty-printing Gson, a connection check and a pose blend for armor stand parts.
 */
package com.obbeza.enhanced.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obbeza.enhanced.core.OriginsEnhanced;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.minecraft.class_1160;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2379;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_630;
import net.minecraft.class_642;

public class OriginUtil {
    public static final List<class_2248> ANTI_ANIMATION_BLOCKS = Arrays.asList(class_2246.field_10179, class_2246.field_10589);
    public static final List<class_1792> CUSTOM_BLOCK_ITEMS =
            Collections.singletonList(class_1802.field_8407);

    /**
     * One worker thread, so tasks submitted here, such as the update check, run one at a time in
     * submission order.
     */
    public static final ScheduledExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadScheduledExecutor();
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * A development environment always counts as connected; otherwise there must be current server
     * info whose address field fully matches TextUtil.IP_REGEX, since matches() rejects a partial
     * hit.
     */
    public static boolean isConnected() {
        if (OriginsEnhanced.getLoader().isDevelopmentEnvironment()) {
            return true;
        }

        class_642 server = class_310.method_1551().method_1558();

        if (server == null) {
            return false;
        }

        return TextUtil.IP_REGEX.matcher(server.field_3761).matches();
    }

    /**
     * Each of the three angles is method_17821 of the delta from method_1488, the last pose
     * component and the current one, then scaled by PI/180 to turn degrees into radians, so 90
     * becomes about 1.5708.
     */
    public static void interpolateArmorStand(class_630 part, class_1160 last, class_2379 current) {
        float delta = class_310.method_1551().method_1488();
        part.field_3654 = (float) ((Math.PI / 180D) * class_3532.method_17821(delta, last.method_4943(),
                current.method_10256()));
        part.field_3675 = (float) ((Math.PI / 180D) * class_3532.method_17821(delta, last.method_4945(),
                current.method_10257()));
        part.field_3674 = (float) ((Math.PI / 180D) * class_3532.method_17821(delta, last.method_4947(),
                current.method_10258()));
    }
}
