/*
 * Declares a javax.inject qualifier for fields, parameters and methods, kept in class files but
 * not readable by reflection at run time.
 */
package app.di.qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
@Target({
        ElementType.FIELD,
        ElementType.PARAMETER,
        ElementType.METHOD
})
public @interface ClassRetainedQualifier {
}
