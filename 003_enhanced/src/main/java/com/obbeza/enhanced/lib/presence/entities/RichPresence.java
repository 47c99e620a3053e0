package com.obbeza.enhanced.lib.presence.entities;

import com.google.gson.JsonObject;

/**
 * Immutable activity shown on the user's Discord profile; build it with {@link Builder}.
 * Null or empty text fields and an unset start timestamp are left out of the JSON.
 */
public final class RichPresence {

    private final String details;
    private final String state;
    /**
     * Boxed so that null means unset. Once the builder's long setter has been called, the value
     * can no longer be cleared.
     */
    private final Long startTimestamp;
    private final String largeImageKey;
    private final String largeImageText;

    /**
     * The builder's fields are copied, so later builder calls do not change this instance.
     */
    private RichPresence(Builder builder) {
        this.details = builder.details;
        this.state = builder.state;
        this.startTimestamp = builder.startTimestamp;
        this.largeImageKey = builder.largeImageKey;
        this.largeImageText = builder.largeImageText;
    }

    /**
     * Converts this presence to Discord's activity object, e.g.
     * {@code {"details":..,"state":..,"timestamps":{"start":..},"assets":{"large_image":..,"large_text":..}}}.
     *
     * @return A new JSON object; "timestamps" and "assets" are absent when none of their fields are set
     */
    public JsonObject toJson() {
        JsonObject activity = new JsonObject();
        addIfSet(activity, "details", details);
        addIfSet(activity, "state", state);

        if (startTimestamp != null) {
            JsonObject timestamps = new JsonObject();
            timestamps.addProperty("start", startTimestamp);
            activity.add("timestamps", timestamps);
        }

        // The assets object is filled first and attached only if it is non-empty, so with both
        // fields unset there is no "assets" key.
        JsonObject assets = new JsonObject();
        addIfSet(assets, "large_image", largeImageKey);
        addIfSet(assets, "large_text", largeImageText);
        if (assets.size() > 0) {
            activity.add("assets", assets);
        }
        return activity;
    }

    @Override
    public String toString() {
        // The JSON is rebuilt on every call.
        return toJson().toString();
    }

    private static void addIfSet(JsonObject object, String key, String value) {
        // Empty strings count as unset, so setDetails("") drops the key instead of sending an
        // empty value.
        if (value != null && !value.isEmpty()) {
            object.addProperty(key, value);
        }
    }

    /**
     * Collects the fields of a {@link RichPresence}; every field is optional.
     */
    public static final class Builder {

        private String details;
        private String state;
        private Long startTimestamp;
        private String largeImageKey;
        private String largeImageText;

        public Builder setDetails(String details) {
            this.details = details;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        /**
         * @param startTimestamp Start of the activity in epoch seconds; Discord shows the elapsed time since then
         */
        public Builder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        /**
         * Key and text are set together. A null or empty value for either one leaves that one out
         * of the JSON.
         */
        public Builder setLargeImage(String key, String text) {
            this.largeImageKey = key;
            this.largeImageText = text;
            return this;
        }

        public RichPresence build() {
            return new RichPresence(this);
        }
    }
}
