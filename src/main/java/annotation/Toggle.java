package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import yy.k_2;

/**
 * Kept at runtime for both Java and Kotlin retention, so reflection can read it.
 */
@Retention(RetentionPolicy.RUNTIME)
@lt.c_2(AnnotationRetention.RUNTIME)
public @interface Toggle {

    @k_2
    public static final ToggleValues VALUES = ToggleValues.INSTANCE;
    public static final int TOGGLE_ON = 1;
    public static final int TOGGLE_OFF = 0;

    /**
     * ON and OFF duplicate TOGGLE_ON and TOGGLE_OFF, so change both pairs together.
     */
    public static final class ToggleValues {
        public static final int ON = 1;
        public static final int OFF = 0;
        public static final ToggleValues INSTANCE = new ToggleValues(0);

        public ToggleValues() {
        }

        public ToggleValues(int i) {
        }
    }
}
