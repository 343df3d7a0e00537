/*
 * Source-only annotation for int modes: -1 unspecified, 0 off, 1 on, the same values as
 * TriStateFlag. ModeValues repeats these constants, and Companion refers to its shared INSTANCE,
 * which holds no state.
 */
package app.flags2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface TriStateMode {
    public static final int UNSPECIFIED = -1;
    public static final int OFF = 0;
    public static final int ON = 1;
    @NotNull
    public static final ModeValues Companion = ModeValues.INSTANCE;

    final class ModeValues {
        public static final int UNSPECIFIED = -1;
        public static final int OFF = 0;
        public static final int ON = 1;
        public static final ModeValues INSTANCE = new ModeValues(0);

        public ModeValues() {}

        public ModeValues(int i) {}
    }
}
