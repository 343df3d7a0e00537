/*
 * Marks a class for the processor to wrap; kept in class files but not visible at runtime.
 */
package videoconfig.codegen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface WrapVideoConfig {
    String className() default "IVideoConfig";
}
