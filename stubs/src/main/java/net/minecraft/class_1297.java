// Stand-in for the game's Entity (class_1297): position, box, passengers, sneaking and sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1297 {
    /** Stand-in: one playSound call. */
    public record PlayedSound(class_3414 sound, float volume, float pitch) {
    }

    private final List<class_1297> passengers = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private double x;
    private double y;
    private double z;
    private boolean sneaking;
    private class_238 boundingBox = new class_238(0, 0, 0, 0, 0, 0);

    /**
     * Ignores the type and world, which the game's entity stores.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
    }

    /** hasPassenger */
    public boolean method_5626(class_1297 passenger) {
        return passengers.contains(passenger);
    }

    /** Stand-in: makes the entity ride this one. */
    public void addPassenger(class_1297 passenger) {
        passengers.add(passenger);
    }

    /** updatePassengerPosition: moves a rider of this entity to this entity's position. */
    public void method_5865(class_1297 passenger) {
        if (method_5626(passenger)) {
            // Copies the position as is, where the game adds mounted and rider height offsets to
            // y.
            passenger.setPosition(x, y, z);
        }
    }

    /** setBodyYaw: entities without a body ignore it. */
    public void method_5636(float bodyYaw) {
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    /** Stand-in setter. */
    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** getBlockPos: the block the position is in. */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Stand-in setter. */
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Stand-in getter. */
    public double getX() {
        return x;
    }

    /** Stand-in getter. */
    public double getY() {
        return y;
    }

    /** Stand-in getter. */
    public double getZ() {
        return z;
    }

    /** playSound: recorded. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, volume, pitch));
    }

    /** Stand-in: every sound this entity played, oldest first. */
    public List<PlayedSound> getPlayedSounds() {
        return Collections.unmodifiableList(playedSounds);
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return boundingBox;
    }

    /** Stand-in setter (a zero box at the origin at first). */
    public void setBoundingBox(class_238 boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** getVisibilityBoundingBox: the bounding box. */
    public class_238 method_5830() {
        return method_5829();
    }
}
