/*
 * Declares a javax.inject qualifier for fields, parameters and methods; with no Retention given,
 * it gets class-file retention.
 */
package app.di.qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({
        ElementType.FIELD,
        ElementType.PARAMETER,
        ElementType.METHOD
})
public @interface TargetedQualifier {
}
