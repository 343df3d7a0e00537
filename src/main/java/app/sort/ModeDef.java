/*
 * Source-retained annotation, visible to both Java and Kotlin, that holds the mode constants 1 to
 * 4. ModeValues repeats the same four values as static fields, and MODE_VALUES exposes its shared
 * INSTANCE. Both of its constructors do nothing.
 */
package app.sort;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ModeDef {

    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
    int MODE_FOUR = 4;

    @NotNull
    ModeValues MODE_VALUES = ModeValues.INSTANCE;

    final class ModeValues {
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final int FOUR = 4;

        public static final ModeValues INSTANCE = new ModeValues(0);

        public ModeValues() {}

        public ModeValues(int i) {}

    }

}
