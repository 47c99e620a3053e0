// Stand-in for the game's TranslatableText (class_2588): a key translated through the mod's en_us.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * getString() looks the key up in the classpath resource assets/originsenhanced/lang/en_us.json
 * (a flat JSON object, read once) and fills in "%s" (next argument), "%N$s" (argument N, from 1)
 * and "%%". An argument that is a text gives its getString(). An unknown key reads as the key.
 */
public class class_2588 implements class_5250 {
    /**
     * Only this file is read, and only once, so keys the game itself defines and any language but
     * English read as the key here, unlike the game, which looks keys up in the selected
     * language's loaded translations.
     */
    private static final String LANG_FILE = "assets/originsenhanced/lang/en_us.json";
    private static Map<String, String> translations;

    private final String key;
    private final Object[] args;

    public class_2588(String key) {
        this(key, new Object[0]);
    }

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        return format(translations().getOrDefault(key, key), args);
    }

    @Override
    public class_5250 method_10862(class_2583 style) {
        // Ignores the style, unlike the game's setStyle, which stores it on the text.
        return this;
    }

    /** Stand-in getter. */
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "TranslatableText{" + key + ", " + Arrays.toString(args) + "}";
    }

    private static String format(String format, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            if (c != '%' || i + 1 >= format.length()) {
                out.append(c);
                i++;
                continue;
            }
            if (format.charAt(i + 1) == '%') {
                out.append('%');
                i += 2;
                continue;
            }
            int j = i + 1;
            while (j < format.length() && Character.isDigit(format.charAt(j))) {
                j++;
            }
            int index = -1;
            if (j > i + 1 && j < format.length() && format.charAt(j) == '$') {
                index = Integer.parseInt(format.substring(i + 1, j)) - 1;
                j++;
            } else {
                j = i + 1;
            }
            if (j < format.length() && format.charAt(j) == 's') {
                int arg = index >= 0 ? index : next++;
                if (arg < args.length) {
                    out.append(argString(args[arg]));
                } else {
                    out.append(format, i, j + 1);
                }
                i = j + 1;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static String argString(Object arg) {
        return arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            Map<String, String> loaded = new HashMap<>();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = class_2588.class.getClassLoader();
            }
            try (InputStream in = loader.getResourceAsStream(LANG_FILE)) {
                if (in != null) {
                    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                            if (entry.getValue().isJsonPrimitive()) {
                                loaded.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + LANG_FILE, e);
            }
            translations = loaded;
        }
        return translations;
    }
}
