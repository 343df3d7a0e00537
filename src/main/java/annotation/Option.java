/*
 * Declares a source-retained annotation for ints holding one of two options, 0 or 1, with the same
 * pair repeated in the nested OptionValues holder that VALUES exposes.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface Option {

    @NotNull
    public static final OptionValues VALUES = OptionValues.INSTANCE;

    public static final int OPTION_FIRST = 0;

    public static final int OPTION_SECOND = 1;

    public static final class OptionValues {
        public static final OptionValues INSTANCE = new OptionValues(0);
        public static final int FIRST = 0;
        public static final int SECOND = 1;

        public OptionValues() {
        }

        /**
         * The int argument is ignored; INSTANCE is created through this constructor.
         */
        public OptionValues(int i) {
        }
    }
}
