/*
 * Declares a run-time retained annotation, so it stays readable through reflection, for ints that
 * are on (1) or off (0), repeated in the nested ModeValues holder exposed as VALUES.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mode {
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;

    @NotNull
    public static final ModeValues VALUES = ModeValues.INSTANCE;

    public static final class ModeValues {
        public static final int ON = 1;
        public static final int OFF = 0;
        public static final ModeValues INSTANCE = new ModeValues(0);

        public ModeValues() {
        }

        public ModeValues(int i) {
        }
    }
}
