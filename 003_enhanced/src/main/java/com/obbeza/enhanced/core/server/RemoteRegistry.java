/*
 * Holds JSON data on locations, ranks, custom blocks and screens, and answers lookups on it. In a
 * development environment fetch reads the bundled resource. Otherwise it GETs REMOTE_URL and falls
 * back to the bundled resource when that throws IOException or JsonParseException; either way Gson
 * fills the four maps. getLocation looks up by key, while getRank, getBlock and getScreen scan the
 * map values and return the first match. The nested classes give the shape of each JSON value, and
 * SoundTypes lets block JSON name a class_2498 constant.
 */
package com.obbeza.enhanced.core.server;

import com.google.gson.JsonParseException;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.Data;

import net.minecraft.class_2498;
import net.minecraft.class_2680;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

@Data
public class RemoteRegistry {

    private static final String REMOTE_URL = "https://assets.example/remote/data.json";

    @Nullable
    public static RemoteRegistry fetch() {
        // Development runs never make a network request.
        if (OriginsEnhanced.getLoader().isDevelopmentEnvironment()) {
            return readLocal();
        }

        // A failed request or a response that is not registry JSON falls back to the bundled file.
        try (final CloseableHttpClient client = HttpClients.createDefault()) {
            final HttpGet request = new HttpGet(REMOTE_URL);
            final HttpResponse response = client.execute(request);

            // The body is read before the client closes at the end of the outer try.
            try (final InputStreamReader reader = new InputStreamReader(response.getEntity().getContent())) {
                return OriginUtil.GSON.fromJson(reader, RemoteRegistry.class);
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return readLocal();
        }
    }

    @Nullable
    private static RemoteRegistry readLocal() {
        // Null comes back when reading the bundled file throws IOException, so fetch can return
        // null.
        try (final InputStreamReader reader = new InputStreamReader(RemoteRegistry.class.getResourceAsStream("/data/originsenhanced/remote/data.json"))) {
            return OriginUtil.GSON.fromJson(reader, RemoteRegistry.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keys are the JSON object's keys; only getLocation uses them, and the other lookups search
     * the values.
     */
    private final Map<String, LocationData> locations;
    private final Map<String, CustomBlock> blocks;
    private final Map<String, CustomRank> ranks;
    private final Map<String, CustomScreen> screens;

    public Optional<LocationData> getLocation(final String location) {
        // Exact, case-sensitive key match; an absent key gives Optional.empty().
        return Optional.ofNullable(this.locations.get(location));
    }

    public Optional<CustomRank> getRank(final String text) {
        // The match ignores case, so a rank text of 'Admin' matches 'ADMIN'; when texts repeat,
        // the first in map order wins.
        return this.ranks.values().stream().filter((v) -> v.text.equalsIgnoreCase(text)).findFirst();
    }

    public Optional<CustomBlock> getBlock(final class_2680 state) {
        // Maps each property name to its value and turns enum values into their constant names so
        // they can equal JSON strings; other values, such as integers and booleans, stay as they
        // are.
        final Map<String, ? extends Comparable<?>> values = state.method_11656().entrySet()
                .stream()
                .collect(Collectors.toMap((e) -> e.getKey().method_11899(), (e) -> (e.getValue() instanceof Enum ? ((Enum<?>) e.getValue()).name() : e.getValue())));

        // Example: JSON {"age": 3} is read as 3.0 and remapped to Integer 3, so it equals a state
        // whose only property is age 3. A state with an extra property fails, since whole maps are
        // compared.
        return this.blocks.values().stream()
                .filter((block) -> {
                    // numbers read from JSON arrive as doubles, block properties use integers
                    final Map<String, Object> remapped = block.state.entrySet()
                            .stream()
                            .collect(Collectors.toMap(Map.Entry::getKey, (e) -> e.getValue() instanceof Double ? ((Double) e.getValue()).intValue() : e.getValue()));
                    // Each property must have the same key and value. The first block in map order
                    // wins, and a block with an empty state matches only a state with no properties.
                    return remapped.equals(values);
                })
                .findFirst();
    }

    public Optional<CustomScreen> getScreen(final String title) {
        // find() matches anywhere in the title, not just the whole title; the first screen in map
        // order whose pattern hits wins.
        return this.screens.values().stream().filter((s) -> s.pattern.matcher(title).find()).findFirst();
    }

    @Data
    public static class LocationData {
        private final String presenceIcon;
        /**
         * OriginStateTracker turns a location with this set into a ChatroomLocation.
         */
        private boolean chatroom = false;
    }

    @Data
    public static class CustomRank {
        private final String text;
        private boolean staff = false;
    }

    @Data
    public static class CustomBlock {
        /**
         * Property name to expected value, compared by getBlock after JSON doubles become ints.
         */
        private final Map<String, Object> state;
        private SoundTypes sound = SoundTypes.WOOD;
        private boolean intractable = false;
    }

    @Data
    public static class CustomScreen {
        private final Pattern pattern;
        private final Slot[] slots;

        @Data
        public static class Slot {
            private final int index;
            private final String[] items;
        }
    }

    /**
     * Gson matches these by constant name in block JSON; getType returns the wrapped class_2498
     * value.
     */
    public enum SoundTypes {
        WOOD(class_2498.field_11547),
        GRAVEL(class_2498.field_11529),
        GRASS(class_2498.field_11535),
        LILY_PAD(class_2498.field_25183),
        STONE(class_2498.field_11544),
        METAL(class_2498.field_11533),
        GLASS(class_2498.field_11537),
        WOOL(class_2498.field_11543),
        SAND(class_2498.field_11526),
        SNOW(class_2498.field_11548),
        LADDER(class_2498.field_11532),
        ANVIL(class_2498.field_11531),
        SLIME_BLOCK(class_2498.field_11545),
        HONEY_BLOCK(class_2498.field_21214),
        WET_GRASS(class_2498.field_11534),
        CORAL_BLOCK(class_2498.field_11528),
        BAMBOO(class_2498.field_11542),
        BAMBOO_SAPLING(class_2498.field_11538),
        SCAFFOLDING(class_2498.field_16498),
        SWEET_BERRY_BUSH(class_2498.field_17579),
        CROP(class_2498.field_17580),
        HARD_CROP(class_2498.field_18852),
        VINE(class_2498.field_23083),
        NETHER_WART(class_2498.field_17581),
        LANTERN(class_2498.field_17734),
        STEM(class_2498.field_22152),
        NYLIUM(class_2498.field_22153),
        FUNGUS(class_2498.field_22154),
        ROOTS(class_2498.field_22138),
        SHROOMLIGHT(class_2498.field_22139),
        WEEPING_VINES(class_2498.field_22140),
        TWISTING_VINES(class_2498.field_23082),
        SOUL_SAND(class_2498.field_22141),
        SOUL_SOIL(class_2498.field_22142),
        BASALT(class_2498.field_22143),
        WART_BLOCK(class_2498.field_22144),
        NETHERRACK(class_2498.field_22145),
        NETHER_BRICKS(class_2498.field_22146),
        NETHER_SPROUTS(class_2498.field_22147),
        NETHER_ORE(class_2498.field_22148),
        BONE_BLOCK(class_2498.field_22149),
        NETHERITE_BLOCK(class_2498.field_22150),
        ANCIENT_DEBRIS(class_2498.field_22151),
        LODESTONE(class_2498.field_23265),
        CHAIN(class_2498.field_24119),
        NETHER_GOLD_ORE(class_2498.field_24120),
        GILDED_BLACKSTONE(class_2498.field_24121);

        private final class_2498 type;

        SoundTypes(final class_2498 type) {
            this.type = type;
        }

        public class_2498 getType() {
            return this.type;
        }
    }

}
