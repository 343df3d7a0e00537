/*
 * Declares a source-retained annotation for int flags numbered 1 to 5, with each number also held
 * in the nested FlagValues holder that VALUES exposes.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface Flag {

    @NotNull
    public static final FlagValues VALUES = FlagValues.INSTANCE;

    /**
     * No flag uses 0, so a zero int is distinct from every flag value.
     */
    public static final int FLAG_1 = 1;

    public static final int FLAG_2 = 2;

    public static final int FLAG_3 = 3;

    public static final int FLAG_4 = 4;

    public static final int FLAG_5 = 5;

    public static final class FlagValues {
        public static final FlagValues INSTANCE = new FlagValues(0);
        public static final int FLAG_1_VALUE = 1;
        public static final int FLAG_2_VALUE = 2;
        public static final int FLAG_3_VALUE = 3;
        public static final int FLAG_4_VALUE = 4;
        public static final int FLAG_5_VALUE = 5;

        public FlagValues() {
        }

        /**
         * The int argument is ignored; INSTANCE is built through this constructor.
         */
        public FlagValues(int i) {
        }
    }
}
