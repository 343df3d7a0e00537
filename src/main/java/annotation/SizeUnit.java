/*
 * Declares a source-retained annotation for strings naming a size unit, KB, MB or GB, with the
 * three strings repeated in the nested SizeUnits holder exposed as UNITS.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SizeUnit {

    @NotNull
    public static final String KB_UNIT = "KB";

    @NotNull
    public static final String MB_UNIT = "MB";

    @NotNull
    public static final String GB_UNIT = "GB";

    @NotNull
    public static final SizeUnits UNITS = SizeUnits.INSTANCE;

    /**
     * Each string here equals its _UNIT counterpart on the annotation, so either constant can be
     * used to test a unit with equals.
     */
    public static final class SizeUnits {

        @NotNull
        public static final String KB = "KB";

        @NotNull
        public static final String MB = "MB";

        @NotNull
        public static final String GB = "GB";
        public static final SizeUnits INSTANCE = new SizeUnits(0);

        public SizeUnits() {
        }

        public SizeUnits(int i) {
        }
    }
}
