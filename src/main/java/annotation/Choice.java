/*
 * Declares a source-retained annotation for ints that hold one of two choices, 0 or 1, with the
 * same pair copied in the nested ChoiceValues holder that VALUES exposes.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface Choice {

    @NotNull
    public static final ChoiceValues VALUES = ChoiceValues.INSTANCE;

    public static final int CHOICE_FIRST = 0;

    public static final int CHOICE_SECOND = 1;

    public static final class ChoiceValues {
        public static final ChoiceValues INSTANCE = new ChoiceValues(0);
        public static final int FIRST = 0;
        public static final int SECOND = 1;

        public ChoiceValues() {
        }

        /**
         * The int argument is ignored; INSTANCE is built through this constructor.
         */
        public ChoiceValues(int i) {
        }
    }
}
