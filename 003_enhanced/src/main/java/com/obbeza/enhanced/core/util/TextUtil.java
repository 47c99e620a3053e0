package com.obbeza.enhanced.core.util;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.server.RemoteRegistry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;

/**
 * The server's text formats, all matched against plain text (formatting codes stripped, boss bar
 * glyphs deobfuscated).
 */
public class TextUtil {
    /**
     * A player's chat line: an optional "[Rank] ", the sender's name, then ": " and the message,
     * e.g. "[Admin] Steve: hello".
     */
    public static final Pattern CHAT_MESSAGE = Pattern.compile("^(?:\\[(?<rank>[^\\]]+)] )?(?<username>\\w{1,16}): ");
    /**
     * Boss bar in a resource world, e.g. "Resource World: Nether".
     */
    public static final Pattern RESOURCE_WORLD_BOSS_BAR = Pattern.compile("^Resource World: (?<dimension>[A-Za-z ]+)$");
    /**
     * Boss bar in a player's realm, e.g. "Steve's Realm".
     */
    public static final Pattern REALM_BOSS_BAR = Pattern.compile("^(?<username>\\w{1,16})'s Realm$");
    /**
     * Boss bar anywhere else; the location is a key of the registry's locations, e.g. "Location: Spawn".
     */
    public static final Pattern LOCATION_BOSS_BAR = Pattern.compile("^Location: (?<location>.+)$");
    /**
     * The server's address: play.sample-server.example or a subdomain of it, with an optional port.
     */
    public static final Pattern IP_REGEX = Pattern.compile("(?:[a-z0-9-]+\\.)*play\\.sample-server\\.example(?::\\d{1,5})?", Pattern.CASE_INSENSITIVE);

    /**
     * A section sign and one code character, in either case, e.g. "§aHello§r" becomes "Hello".
     */
    private static final Pattern FORMATTING_CODE = Pattern.compile("\u00A7[0-9A-FK-OR]", Pattern.CASE_INSENSITIVE);

    /**
     * The text's plain string without formatting codes.
     */
    public static String getStripped(class_2561 text) {
        return FORMATTING_CODE.matcher(text.getString()).replaceAll("");
    }

    /**
     * Lines the chat filters leave alone: chat from a player whose rank the registry marks as staff.
     */
    public static boolean shouldBypass(String text) {
        // find() still only matches at the start of the line because the pattern is anchored with
        // ^.
        Matcher matcher = CHAT_MESSAGE.matcher(text);
        // A line without a rank tag, or not in chat form at all, never bypasses.
        if (!matcher.find() || matcher.group("rank") == null) return false;
        // A rank the registry does not know counts as not staff.
        return OriginsEnhanced.getRegistry().getRank(matcher.group("rank")).map(RemoteRegistry.CustomRank::isStaff).orElse(false);
    }
}
