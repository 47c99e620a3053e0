package com.obbeza.enhanced.core.util.mixin;

import java.util.stream.Stream;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Allows access to the private class {@link net.minecraft.client.render.model.json.ModelOverrideList.BakedOverride}.
 */
public interface ItemOverrideAccessor {

    /**
     * Returns a stream of predicates used in the override list.
     */
    Stream<Predicate> getPredicates();

    /**
     * Wrapper class for model override predicate identifiers/properties
     */
    class Predicate {
        private final class_2960 property;
        private final float value;

        public Predicate(class_2960 resourceLocation, float value) {
            this.property = resourceLocation;
            this.value = value;
        }

        /**
         * Returns the resource location defining the property.
         */
        public class_2960 getProperty() {
            return property;
        }

        /**
         * Returns the value the property must be greater than or equal to in order to apply this override.
         */
        public float getValue() {
            return value;
        }
    }

    /**
     * Used to access elements in {@link ModelOverrideList.BakedOverride}.
     */
    class BakedOverride {
        @Nullable
        public final class_1087 model;
        private final PropertyMatcher[] matchers;

        public BakedOverride(PropertyMatcher[] propertyMatchers, @Nullable class_1087 bakedModel) {
            this.matchers = propertyMatchers;
            this.model = bakedModel;
        }

        /**
         * Every matcher must hold for the override to apply; an empty matcher array always
         * matches. Each index must be within the values array.
         */
        public boolean test(float[] values) {
            for (PropertyMatcher propertyMatcher : this.matchers) {
                // Values are thresholds: a value of 0.5 against a matcher of 0.5 passes, 0.49
                // fails.
                if (values[propertyMatcher.index] < propertyMatcher.value) return false;
            }
            return true;
        }
    }

    /**
     * Used for accessing the private {@link PropertyMatcher} class.
     */
    class PropertyMatcher {
        public final int index;
        public final float value;

        /**
         * The index selects a slot in the values array given to BakedOverride.test, so it must
         * stay below that array's length.
         */
        public PropertyMatcher(int index, float value) {
            this.index = index;
            this.value = value;
        }
    }
}
