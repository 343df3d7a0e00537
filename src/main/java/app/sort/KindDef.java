/*
 * Source-retained annotation, visible to both Java and Kotlin, that holds the int constants 1 and
 * 2. KindValues repeats the same two values as static fields, and KIND_VALUES exposes its shared
 * INSTANCE. Both of its constructors do nothing.
 */
package app.sort;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface KindDef {

    int KIND_ONE = 1;
    int KIND_TWO = 2;

    @NotNull
    KindValues KIND_VALUES = KindValues.INSTANCE;

    final class KindValues {
        public static final int ONE = 1;
        public static final int TWO = 2;

        public static final KindValues INSTANCE = new KindValues(0);

        public KindValues() {}

        public KindValues(int i) {}

    }

}
