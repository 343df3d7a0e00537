package app.glide2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the module classes registered through the annotated class.
 */

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleRegistration {
    /**
     * Fully qualified class names; CLASS retention keeps them in class files but out of runtime
     * reflection.
     */
    String[] modules() default {};
}
