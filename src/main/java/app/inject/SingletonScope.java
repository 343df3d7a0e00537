/*
 * Declares a Hilt component interface annotated with the singleton scope.
 */
package app.inject;

import dagger.hilt.DefineComponent;
import javax.inject.Singleton;

@Singleton
@DefineComponent
public interface SingletonScope {
}
