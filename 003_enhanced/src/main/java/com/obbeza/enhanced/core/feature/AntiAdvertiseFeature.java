/*
 * Decides whether an incoming chat message may be shown. handle strips the formatting and lets the
 * message through when the anti-advertise option is off or TextUtil.shouldBypass says so.
 * Otherwise it cancels only lines that TextUtil.CHAT_MESSAGE finds as another user's chat, that
 * match the filter pattern and that lack the ignore pattern.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class AntiAdvertiseFeature {

    public static AntiAdvertiseFeature INSTANCE = new AntiAdvertiseFeature();
    private final Pattern filterPattern, ignorePattern;

    public AntiAdvertiseFeature() {
        this.filterPattern = Pattern.compile("(?:/?)(/ah|auctions? ?(house)?)|(buy(ing?)?|sell(ing?)?)|(for.*rub(ies?|ys?))", Pattern.CASE_INSENSITIVE);
        this.ignorePattern = Pattern.compile("jacko", Pattern.CASE_INSENSITIVE);
    }

    /**
     * Handles anti-advertise through a filter.
     *
     * @param message The message being managed
     * @return False if the message should be cancelled
     */
    public boolean handle(class_2561 message) {
        String text = TextUtil.getStripped(message);
        if (!OriginsEnhanced.getLoader().getConfig().isAntiAdvertiseEnabled()) return true;
        if (TextUtil.shouldBypass(text)) return true;

        Matcher matcher = TextUtil.CHAT_MESSAGE.matcher(text);
        boolean playerChat = matcher.find();

        // The result is false only when all four tests fail. For example, another user's chat
        // reading "selling swords" matches the filter, lacks the ignore text, and is cancelled.
        return (playerChat && matcher.group("username").equalsIgnoreCase(class_310.method_1551().method_1548().method_1676())) ||
                !filterPattern.matcher(text).find() ||
                ignorePattern.matcher(text).find() ||
                !playerChat;
    }
	
}
