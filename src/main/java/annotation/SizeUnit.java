package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import yy.k_2;

/**
 * Source retention: the annotation is gone after compilation, so it can guide code checks but
 * never reflection.
 */
@Retention(RetentionPolicy.SOURCE)
@lt.c_2(AnnotationRetention.SOURCE)
public @interface SizeUnit {

    @k_2
    public static final String KB_UNIT = "KB";

    @k_2
    public static final String MB_UNIT = "MB";

    @k_2
    public static final String GB_UNIT = "GB";

    @k_2
    public static final SizeUnits UNITS = SizeUnits.INSTANCE;

    /**
     * Holder for the same unit strings. KB, MB and GB must stay equal to KB_UNIT, MB_UNIT and
     * GB_UNIT.
     */
    public static final class SizeUnits {

        @k_2
        public static final String KB = "KB";

        @k_2
        public static final String MB = "MB";

        @k_2
        public static final String GB = "GB";
        public static final SizeUnits INSTANCE = new SizeUnits(0);

        public SizeUnits() {
        }

        public SizeUnits(int i) {
        }
    }
}
