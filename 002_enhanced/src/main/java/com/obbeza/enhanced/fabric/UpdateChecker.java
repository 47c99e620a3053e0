/*
 * Checks in the background whether the running mod version matches the latest one published for
 * the current game version, and keeps the result for later reads. setup starts one check on the
 * shared executor, and getHomepage, getLatestVersion and isUpdated read the fields it fills. In a
 * development environment no request is made and the mod is reported as up to date.
 */
package com.obbeza.enhanced.fabric;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.class_155;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class UpdateChecker {

    public static final UpdateChecker INSTANCE = new UpdateChecker();
    public static final String UPDATE_URL = "https://mod-updates.example/assets/update.json";

    private volatile String homepage = "https://mod-homepage.example/mods/project";
    private volatile String latestVersion;
    /**
     * Defaults to false, so isUpdated reports false until a check sets it, and also after a failed
     * check or one that found no entry.
     */
    private volatile boolean updated;

    public void setup() {
        if (OriginsEnhanced.isDevelopmentEnvironment()) {
            this.updated = true;
            return;
        }

        // The check runs on the shared executor, so the volatile fields below are written from
        // another thread and may still hold their defaults when read.
        OriginUtil.EXECUTOR_SERVICE.execute(() -> {
            try (CloseableHttpClient client = HttpClients.createDefault()) {
                OriginsEnhanced.LOGGER.info("Starting version check.");
                HttpGet request = new HttpGet(UpdateChecker.UPDATE_URL);
                HttpResponse response = client.execute(request);
                String minecraftVer = class_155.method_16673().getName();
                Map<String, Object> json = OriginUtil.GSON.fromJson(IOUtils.toString(response.getEntity().getContent(), StandardCharsets.UTF_8), Map.class);
                Map<String, String> promoted = (Map<String, String>) json.get("promos");
                // The key is the game version name plus "-latest", so a game version named X looks
                // up "X-latest" in the promos map; a missing key yields null and skips the
                // comparison below.
                String latest = promoted.get(minecraftVer + "-latest");
                String current = OriginsEnhanced.getVersion();
                // This replaces the default homepage with the response's, when it holds one.
                this.homepage = (String) json.getOrDefault("homepage-fabric", this.homepage);
                if (latest != null) {
                    // When the mod's own version is unknown, updated keeps its prior value, but
                    // the latest version is still stored.
                    if (current != null) {
                        this.updated = latest.equals(current);
                    }
                    this.latestVersion = latest;
                    if (this.updated) OriginsEnhanced.LOGGER.info("Up to date!");
                    else
                        OriginsEnhanced.LOGGER.info("Outdated version detected. Latest is {}. You are running {}.", latest, current);
                }
                OriginsEnhanced.LOGGER.info("Finished version check.");
            } catch (IOException e) {
                // On a network or read failure the fields keep whatever values they held before.
                e.printStackTrace();
                OriginsEnhanced.LOGGER.warn("Failed to fetch version data.");
            }
        });
    }

    public String getHomepage() {
        return this.homepage;
    }

    /**
     * Null until a check has found a latest entry for this game version.
     */
    public String getLatestVersion() {
        return this.latestVersion;
    }

    public boolean isUpdated() {
        return this.updated;
    }
}
