/*
 * Declares an annotation retained at run time for both Java and Kotlin, so reflection can see it,
 * for ints that are on (1) or off (0), repeated in the nested ToggleValues holder exposed as
 * VALUES.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface Toggle {

    @NotNull
    public static final ToggleValues VALUES = ToggleValues.INSTANCE;
    public static final int TOGGLE_ON = 1;
    public static final int TOGGLE_OFF = 0;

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
