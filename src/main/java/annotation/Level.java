/*
 * Declares a source-retained annotation for int levels, -1 for none and then 0, 1 and 2 for low,
 * mid and high, duplicated in the nested LevelValues holder exposed as VALUES.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface Level {

    @NotNull
    public static final LevelValues VALUES = LevelValues.INSTANCE;

    /**
     * The only negative level, so a check for values of zero or more matches every other level.
     */
    public static final int LEVEL_NONE = -1;

    public static final int LEVEL_LOW = 0;

    public static final int LEVEL_MID = 1;

    public static final int LEVEL_HIGH = 2;

    public static final class LevelValues {
        public static final LevelValues INSTANCE = new LevelValues(0);
        public static final int NONE = -1;
        public static final int LOW = 0;
        public static final int MID = 1;
        public static final int HIGH = 2;

        public LevelValues() {
        }

        public LevelValues(int i) {
        }
    }
}
