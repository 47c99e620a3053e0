package com.obbeza.enhanced.core;

/**
 * Read-only view of the user's toggles; every feature checks its flag on each use rather than
 * caching it, so changes take effect without re-registering listeners.
 */
public interface OriginConfig {

    /**
     * Check if rich presence is enabled.
     *
     * @return True if rich presence is enabled
     */
    boolean isRichPresenceEnabled();

    /**
     * Check if armor stand interpolation is enabled.
     *
     * @return True if armor stand interpolation is enabled
     */
    boolean isArmorStandInterpolationEnabled();

    /**
     * Check if fixes for block rendering are enabled.
     *
     * @return True if block fixes are enabled
     */
    boolean isBlockFixesEnabled();

    /**
     * Check if fixes for Origins cosmetics are enabled.
     *
     * @return True if cosmetic fixes are enabled
     */
    boolean isCosmeticFixesEnabled();

    /**
     * Check if cutscene fixes are enabled.
     *
     * @return True if cutscene fixes are enabled
     */
    boolean isCutsceneFixesEnabled();

    /**
     * Check if model bounding boxes are forced to a specific value
     * based on the default height.
     *
     * @return True if model bounding box expanding is enabled
     */
    boolean isExpandModelBoundingBoxEnabled();

    /**
     * Check if armor stands with names are rendered when
     * player names are hidden.
     *
     * @return True if names should always be hidden
     */
    boolean isHideAllNamesEnabled();

    /**
     * Check if armor stands, particles and judgment beams
     * are hidden from view in-game.
     *
     * @return True if obtrusive props should be hidden
     */
    boolean isHideObtrusivePropsEnabled();

    /**
     * Check if the VFX from the SWAG piece are hidden
     * in first person.
     *
     * @return True if SWAG first person VFX should be hidden
     */
    boolean isHideSwagFirstPersonEnabled();

    /**
     * Check if game drops received requests.
     *
     * @return True if requests should be dropped
     */
    boolean isSocialInteractionFixesEnabled();

    /**
     * Check if Anti-Advertise should be used.
     * <p>Anti-Advertise will filter out chat messages from other players
     * that relate to buying, selling and auction house browsing.
     *
     * @return True if anti advertise should be applied
     */
    boolean isAntiAdvertiseEnabled();

    /**
     * Check if auction bids should be highlighted with a ping.
     *
     * @return True if auction bids should be highlighted
     */
    boolean isAuctionPingEnabled();

    /**
     * Check if the mod should check for updates when the game
     * launches.
     *
     * @return True if mod updates should be checked
     */
    boolean isUpdateCheckerEnabled();

    /**
     * Check if toast notifications are hidden.
     *
     * @return True if toasts are disabled
     */
    boolean isDisableToastsEnabled();

    /**
     * Check if alerts should display when your inventory is full.
     *
     * @return True if full inventory alerts should be shown
     */
    boolean isInventoryFullAlertsEnabled();

    /**
     * Check if players should automatically sneak when using hoes or bonemeal.
     *
     * @return True if planter sneak is enabled
     */
    boolean isPlanterSneakEnabled();

    /**
     * Check if players should receive notifications when the server shops restock.
     *
     * @return True if shop restocks should notify players
     */
    boolean isRestockNotificationsEnabled();

    /**
     * Check to see if some Origins chat features are enabled.
     *
     * @return True if chat fixes are enabled
     */
    boolean isChatFixesEnabled();

}
