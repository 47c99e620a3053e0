/*
 * An entity whose size comes from two float data keys, WIDTH and HEIGHT, which start at 1.0. The
 * setters write those keys, and method_5674 calls method_18382 when either key changes.
 * method_18377 then builds the size from the current values, whatever the pose. Equipment does
 * nothing: every slot reads as class_1799.field_8037, slot writes are dropped, and method_5661
 * returns one shared list holding that stack.
 */
package com.obbeza.enhanced.core.server;

import com.google.common.collect.ImmutableList;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

public class OriginEntity extends class_1309 {

    public static final class_2960 KEY = new class_2960("originsenhanced", "entity");

    private static final class_2940<Float> WIDTH = class_2945.method_12791(OriginEntity.class, class_2943.field_13320);
    private static final class_2940<Float> HEIGHT = class_2945.method_12791(OriginEntity.class, class_2943.field_13320);

    /**
     * Immutable and shared by every instance, so callers of method_5661 cannot add to it.
     */
    private static final Iterable<class_1799> INVENTORY = ImmutableList.of(class_1799.field_8037);

    public OriginEntity(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    public float getWidth() {
        return field_6011.method_12789(WIDTH);
    }

    public void setWidth(float width) {
        field_6011.method_12778(WIDTH, width);
    }

    public float getHeight() {
        return field_6011.method_12789(HEIGHT);
    }

    public void setHeight(float height) {
        field_6011.method_12778(HEIGHT, height);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Runs after super so the parent's keys are set up first; a new entity is 1.0 by 1.0 until
        // a setter runs.
        field_6011.method_12784(WIDTH, 1.0F);
        field_6011.method_12784(HEIGHT, 1.0F);
    }

    @Override
    public void method_5674(class_2940<?> entityDataAccessor) {
        // Only the two size keys trigger method_18382; any other key goes straight to super.
        if (WIDTH.equals(entityDataAccessor) || HEIGHT.equals(entityDataAccessor)) {
            method_18382();
        }
        super.method_5674(entityDataAccessor);
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        // The pose is ignored: after setWidth(2.0F) and setHeight(0.5F), every pose gets a 2.0 by
        // 0.5 size.
        return class_4048.method_18385(getWidth(), getHeight());
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return INVENTORY;
    }

    @Override
    public class_1799 method_6118(class_1304 equipmentSlot) {
        return class_1799.field_8037;
    }

    @Override
    public void method_5673(class_1304 equipmentSlot, class_1799 itemStack) {
        // ignored
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

}
