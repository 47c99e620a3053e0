/*
 * Reports the mod's display name, version, config and update state to shared code, using Forge's
 * mod metadata and its VersionChecker. Every metadata-based method first checks
 * OriginsEnhancedForge.getInfo() and returns a fixed fallback when it is null: a default name,
 * "NONE", false, null or an empty string. The update methods ask VersionChecker for its result on
 * every call.
 */
package com.obbeza.enhanced.core.bridge.forge;

import com.obbeza.enhanced.core.OriginConfig;
import com.obbeza.enhanced.forge.OriginsEnhancedForge;
import com.obbeza.enhanced.forge.config.OriginForgeConfig;

import net.minecraftforge.fml.VersionChecker;
import net.minecraftforge.fml.loading.FMLLoader;

public class PlatformImpl {

    public static String getName() {
        if (OriginsEnhancedForge.getInfo() == null) {
            return "Origins Enhanced";
        }
		return OriginsEnhancedForge.getInfo().getDisplayName();
    }

    public static String getVersion() {
        if (OriginsEnhancedForge.getInfo() == null) {
            return "NONE";
        }
        return OriginsEnhancedForge.getInfo().getVersion().toString();
    }

    public static OriginConfig getConfig() {
        return OriginForgeConfig.INSTANCE;
    }

    public static boolean isUpdated() {
        if (OriginsEnhancedForge.getInfo() == null) {
            return false;
        }
        VersionChecker.Status status = VersionChecker.getResult(OriginsEnhancedForge.getInfo()).status();

        // A development environment always counts as updated, and so does a build that is ahead of
        // the published one.
        return isDevelopmentEnvironment() || status == VersionChecker.Status.UP_TO_DATE || status == VersionChecker.Status.AHEAD;
    }

    public static String getLatestVersion() {
        if (OriginsEnhancedForge.getInfo() == null) {
            return null;
        }
        VersionChecker.CheckResult result = VersionChecker.getResult(OriginsEnhancedForge.getInfo());
        // When the running build is ahead, its own version is reported as the latest instead of
        // the older target.
        if (result.status() == VersionChecker.Status.AHEAD) {
            return getVersion();
        }

        // The check's target can be null, and callers then get null instead of a version string.
        return result.target() == null ? null : result.target().toString();
    }

    public static String getUpdateUrl() {
        if (OriginsEnhancedForge.getInfo() == null) {
            return "";
        }
        return VersionChecker.getResult(OriginsEnhancedForge.getInfo()).url();
    }

    public static boolean isDevelopmentEnvironment() {
        return !FMLLoader.isProduction();
    }
}
