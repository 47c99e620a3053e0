/*
 * Checks once at startup whether the running mod version matches the latest version published for
 * the current game version, and keeps the outcome for the loader's isUpdated and getLatestVersion.
 * The check is skipped in development or when disabled in config, and in that case the mod counts
 * as up to date.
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
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UpdateChecker {
  public static final UpdateChecker INSTANCE = new UpdateChecker();
  public static final String UPDATE_URL = "https://updates.example/" +
      "assets/update.json";
  private final Logger logger = LogManager.getLogger();
  /**
   * Stays null unless a check finds both a published and a running version.
   */
  private volatile String latestVersion;
  private volatile boolean updated;

  /**
   * The check runs asynchronously on the shared single-thread executor. The fields are written
   * from that thread and are volatile, so the client thread sees the written values.
   */
  @SuppressWarnings("unchecked")
  public void setup() {
    if (!OriginsEnhanced.getLoader().isDevelopmentEnvironment() &&
        OriginsEnhanced.getLoader().getConfig().isUpdateCheckerEnabled()) {
      OriginUtil.EXECUTOR_SERVICE.execute(() -> {
        try (CloseableHttpClient client = HttpClients.createDefault()) {
          logger.info("Starting version check.");
          HttpGet request = new HttpGet(UPDATE_URL);
          HttpResponse response = client.execute(request);
          String minecraftVer = class_155.method_16673().getName();
          // The body is parsed as a generic map; its "promos" entry maps keys like "X-latest",
          // where X is the game version name, to version strings.
          Map<String, Object> json = OriginUtil.GSON.fromJson(IOUtils.toString(response.getEntity()
              .getContent(), StandardCharsets.UTF_8), Map.class);
          Map<String, String> promoted = (Map<String, String>) json.get("promos");
          String latest = promoted.get(minecraftVer + "-latest");
          String current = OriginsEnhanced.getLoader().getVersion();

          // If either version is missing, both fields keep their defaults, so isUpdated stays
          // false.
          if (latest != null && current != null) {
            // Any difference between the strings counts as outdated; the versions are compared as
            // text, not by order.
            updated = latest.equals(current);
            latestVersion = latest;

            if (updated) {
              logger.info("Up to date!");
            } else {
              logger.info("Outdated version detected. Latest is {}. You are running {}.", latest, current);
            }
          }

          logger.info("Finished version check.");
        } catch (IOException e) {
          e.printStackTrace();
          logger.warn("Failed to fetch version data.");
        }
      });
    } else {
      updated = true;
    }
  }

  public boolean isUpdated() {
    return updated;
  }

  public String getLatestVersion() {
    return latestVersion;
  }
}
