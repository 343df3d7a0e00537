/*
 * Source-retained int annotation that names the allowed flag values: -1 unspecified, 0 off, 2
 * always, with no value 1. It leaves nothing at runtime; the nested ExtendedValues repeats the
 * same constants, and Companion refers to its single shared INSTANCE.
 */
package app.flags2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ExtendedFlag {
    public static final int UNSPECIFIED = -1;
    public static final int OFF = 0;
    public static final int ALWAYS = 2;
    @NotNull
    public static final ExtendedValues Companion = ExtendedValues.INSTANCE;

    final class ExtendedValues {
        public static final int UNSPECIFIED = -1;
        public static final int OFF = 0;
        public static final int ALWAYS = 2;
        public static final ExtendedValues INSTANCE = new ExtendedValues(0);

        public ExtendedValues() {}

        public ExtendedValues(int i) {}
    }
}
