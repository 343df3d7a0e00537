/*
 * A javax.inject scope annotation kept in class files, not at runtime.
 */
package scope.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface ServiceScope {
}
