/*
 * Decides whether a chat line passes the auction and trading filter, returning true to let it
 * through.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class AntiAdvertiseFeature {

	public static final AntiAdvertiseFeature INSTANCE = new AntiAdvertiseFeature();

	// Matches auction house mentions and buying/selling offers in chat.
	private final Pattern filterPattern = Pattern.compile("(?:/?)(/ah|auctions? ?(house)?)|(buy(ing?)?|sell(ing?)?)|(for.*rub(ies?|ys?))", Pattern.CASE_INSENSITIVE);
	/**
	 * A match here lets a line through even when filterPattern also matches.
	 */
	private final Pattern ignorePattern = Pattern.compile("jacko", Pattern.CASE_INSENSITIVE);

	public boolean handle(class_2561 message) {
		String text = TextUtil.getStripped(message);
		if (!OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.AUCTION_PING) || TextUtil.shouldBypass(text)) return true;

		Matcher matcher = TextUtil.CHAT_MESSAGE.matcher(text);
		boolean playerChat = matcher.find();
		// False only for a CHAT_MESSAGE match whose username differs from
		// method_1548().method_1676(), matches filterPattern and lacks "jacko". For example,
		// another player's "selling swords" gives false, while the same text with "jacko", from
		// that name, or not matching CHAT_MESSAGE gives true.
		return (playerChat && matcher.group("username").equalsIgnoreCase(class_310.method_1551().method_1548().method_1676())) || !filterPattern.matcher(text).find() || ignorePattern.matcher(text).find() || !playerChat;
	}
}
