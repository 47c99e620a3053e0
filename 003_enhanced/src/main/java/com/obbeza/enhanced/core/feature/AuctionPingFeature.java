package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_746;

/**
 * Plays a ping when someone bids on one of the local player's auctions.
 */
public class AuctionPingFeature {

    /**
     * Shared instance; the pattern is compiled once here rather than for each message.
     */
    public static final AuctionPingFeature INSTANCE = new AuctionPingFeature();
    private final Pattern bidPattern;

    public AuctionPingFeature() {
        // An auction house notice naming the auction's owner, e.g. "[Auction House] Alex bid 50
        // rubies on Steve's Diamond Sword".
        this.bidPattern = Pattern.compile("^\\[Auction House] \\w{1,16} bid [\\d,]+ rub(?:y|ies) on (?<username>\\w{1,16})'s .+$", Pattern.CASE_INSENSITIVE);
    }

    public void handle(class_2561 message) {
        if (!OriginsEnhanced.getLoader().getConfig().isAuctionPingEnabled()) return;
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        Matcher matcher = bidPattern.matcher(TextUtil.getStripped(message));
        // Only the auction owner's name is compared, never the bidder's, and case is ignored, so
        // "steve's" still pings the player Steve.
        if (matcher.find() && matcher.group("username").equalsIgnoreCase(class_310.method_1551().method_1548().method_1676())) {
            player.method_5783(class_3417.field_14622, 1f, 1f);
        }
    }

}
