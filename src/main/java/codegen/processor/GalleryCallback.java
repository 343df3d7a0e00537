package codegen.processor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the class that the generated proxy instantiates as the gallery callback.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GalleryCallback {
    /**
     * Defaults to CGalleryCallback; the processor shown never reads this value.
     */
    String className() default "CGalleryCallback";
}
