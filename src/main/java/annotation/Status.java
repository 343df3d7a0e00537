/*
 * Declares a source-retained annotation for int statuses, -1 for unknown and then 0, 1 and 2 for
 * idle, active and done, mirrored in the nested StatusValues holder exposed as VALUES.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface Status {

    @NotNull
    public static final StatusValues VALUES = StatusValues.INSTANCE;

    /**
     * The one negative status; the other three run upward from 0 in the order idle, active, done.
     */
    public static final int STATUS_UNKNOWN = -1;

    public static final int STATUS_IDLE = 0;

    public static final int STATUS_ACTIVE = 1;

    public static final int STATUS_DONE = 2;

    public static final class StatusValues {
        public static final StatusValues INSTANCE = new StatusValues(0);
        public static final int UNKNOWN = -1;
        public static final int IDLE = 0;
        public static final int ACTIVE = 1;
        public static final int DONE = 2;

        public StatusValues() {
        }

        public StatusValues(int i) {
        }
    }
}
