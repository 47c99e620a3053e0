/*
 * Decides whether a chat message is let through, returning true to keep it. Messages that look
 * like player chat from someone other than the local user are hidden when they match the trade
 * filter and don't match the ignore pattern.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.util.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class AntiAdvertiseFeature {
	public static final AntiAdvertiseFeature INSTANCE = new AntiAdvertiseFeature();
	/**
	 * find() matches anywhere in the text, so "buy" inside "buying" or "sell" inside "selling" is
	 * enough.
	 */
	private final Pattern filterPattern = Pattern.compile("(?:/?)(/ah|auctions? ?(house)?)|(buy(ing?)?|sell(ing?)?)|(for.*rub(ies?|ys?))", Pattern.CASE_INSENSITIVE);
	private final Pattern ignorePattern = Pattern.compile("jacko", Pattern.CASE_INSENSITIVE);

	public boolean handle(Component message) {
		String text = TextUtil.getStripped(message);

		// A disabled feature or bypass text keeps the message before any matching is done.
		if (!Platform.getConfig().isFeatureEnabled(OriginFeature.ANTI_ADVERTISE) || TextUtil.shouldBypass(text)) {
			return true;
		}

		Matcher matcher = TextUtil.CHAT_MESSAGE.matcher(text);

		boolean playerChat = matcher.find();
		// A message is hidden only when all four conditions hold. Example: another player's
		// "selling swords" is player chat, has a different username, matches "sell" and lacks the
		// ignore word, so the result is false.
		return (playerChat && matcher.group("username").equalsIgnoreCase(Minecraft.m_91087_().m_91094_().m_92546_()))
			|| !filterPattern.matcher(text).find()
			|| ignorePattern.matcher(text).find() || !playerChat;
	}
}
