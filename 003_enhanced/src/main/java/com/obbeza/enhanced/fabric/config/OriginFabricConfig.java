/*
 * Stores the client's feature toggles as AutoConfig data under the name "originsenhanced", with
 * each public field a boolean entry grouped into features, enhancements or utilities. The
 * generated screen and the serializer registered by the Fabric entry point read and write the
 * fields directly. Each OriginConfig method returns one field, and a second, bean-style set of
 * getters returns the same fields.
 */
package com.obbeza.enhanced.fabric.config;

import com.obbeza.enhanced.core.OriginConfig;

import me.sargunvohra.mcmods.autoconfig1u.ConfigData;
import me.sargunvohra.mcmods.autoconfig1u.annotation.Config;
import me.sargunvohra.mcmods.autoconfig1u.annotation.ConfigEntry;

@Config(name = "originsenhanced")
public class OriginFabricConfig implements ConfigData, OriginConfig {
  /**
   * Field names serve as the keys in the saved config and in the screen's text keys, so renaming
   * one changes where its value is stored.
   */
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("features")
  public boolean richPresence = true;
  /**
   * Category places the entry on a tab of the generated screen, and Tooltip gives it hover text.
   */
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean armorStandInterpolation = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean blockFixes = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean chatFixes = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean cosmeticFixes = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean cutsceneFixes = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean expandModelBoundingBox = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean hideAllNames = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean hideObtrusiveProps = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean hideSwagFirstPerson = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("enhancements")
  public boolean socialInteractionMenuFixes = true;
  /**
   * Three utilities default to off: this one, inventoryFullAlerts and planterSneak; every other
   * option defaults to on.
   */
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("utilities")
  public boolean antiAdvertise = false;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("utilities")
  public boolean auctionPing = true;
  /**
   * Read through isUpdateCheckerEnabled, which UpdateChecker consults when its setup runs.
   */
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("utilities")
  public boolean checkForUpdates = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("utilities")
  public boolean disableToasts = true;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("utilities")
  public boolean inventoryFullAlerts = false;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("utilities")
  public boolean planterSneak = false;
  @ConfigEntry.Gui.Tooltip
  @ConfigEntry.Category("utilities")
  public boolean restockNotifications = true;

  /**
   * Core code sees the OriginConfig getters, and their names need not match the fields, as with
   * isUpdateCheckerEnabled and isSocialInteractionFixesEnabled.
   */
  @Override
  public boolean isRichPresenceEnabled() {
    return richPresence;
  }

  @Override
  public boolean isArmorStandInterpolationEnabled() {
    return armorStandInterpolation;
  }

  @Override
  public boolean isBlockFixesEnabled() {
    return blockFixes;
  }

  @Override
  public boolean isCosmeticFixesEnabled() {
    return cosmeticFixes;
  }

  @Override
  public boolean isCutsceneFixesEnabled() {
    return cutsceneFixes;
  }

  @Override
  public boolean isExpandModelBoundingBoxEnabled() {
    return expandModelBoundingBox;
  }

  @Override
  public boolean isHideAllNamesEnabled() {
    return hideAllNames;
  }

  @Override
  public boolean isHideObtrusivePropsEnabled() {
    return hideObtrusiveProps;
  }

  @Override
  public boolean isHideSwagFirstPersonEnabled() {
    return hideSwagFirstPerson;
  }

  @Override
  public boolean isSocialInteractionFixesEnabled() {
    return socialInteractionMenuFixes;
  }

  @Override
  public boolean isAntiAdvertiseEnabled() {
    return antiAdvertise;
  }

  @Override
  public boolean isAuctionPingEnabled() {
    return auctionPing;
  }

  /**
   * Backed by checkForUpdates, not by a field named after this method.
   */
  @Override
  public boolean isUpdateCheckerEnabled() {
    return checkForUpdates;
  }

  @Override
  public boolean isDisableToastsEnabled() {
    return disableToasts;
  }

  @Override
  public boolean isInventoryFullAlertsEnabled() {
    return inventoryFullAlerts;
  }

  @Override
  public boolean isPlanterSneakEnabled() {
    return planterSneak;
  }

  @Override
  public boolean isRestockNotificationsEnabled() {
    return restockNotifications;
  }

  @Override
  public boolean isChatFixesEnabled() {
    return chatFixes;
  }

  /**
   * These bean-style accessors mirror the fields one to one and duplicate the OriginConfig
   * getters; neither set has setters, so changes go through the public fields.
   */
  public boolean isRichPresence() {
    return richPresence;
  }

  public boolean isArmorStandInterpolation() {
    return armorStandInterpolation;
  }

  public boolean isBlockFixes() {
    return blockFixes;
  }

  public boolean isChatFixes() {
    return chatFixes;
  }

  public boolean isCosmeticFixes() {
    return cosmeticFixes;
  }

  public boolean isCutsceneFixes() {
    return cutsceneFixes;
  }

  public boolean isExpandModelBoundingBox() {
    return expandModelBoundingBox;
  }

  public boolean isHideAllNames() {
    return hideAllNames;
  }

  public boolean isHideObtrusiveProps() {
    return hideObtrusiveProps;
  }

  public boolean isHideSwagFirstPerson() {
    return hideSwagFirstPerson;
  }

  public boolean isSocialInteractionMenuFixes() {
    return socialInteractionMenuFixes;
  }

  public boolean isAntiAdvertise() {
    return antiAdvertise;
  }

  public boolean isAuctionPing() {
    return auctionPing;
  }

  /**
   * Returns the same value as isUpdateCheckerEnabled; both must keep reading checkForUpdates.
   */
  public boolean isCheckForUpdates() {
    return checkForUpdates;
  }

  public boolean isDisableToasts() {
    return disableToasts;
  }

  public boolean isInventoryFullAlerts() {
    return inventoryFullAlerts;
  }

  public boolean isPlanterSneak() {
    return planterSneak;
  }

  /**
   * A new option follows the same pattern: a public annotated field, its OriginConfig override and
   * a getter here.
   */
  public boolean isRestockNotifications() {
    return restockNotifications;
  }
}
