/*
 * Type annotation listing module and extension class names, both empty by default; kept in class
 * files but not at runtime.
 */
package app.glide;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface GlideModuleSpec {
    String[] modules() default {};
    String[] extensions() default {};
}
