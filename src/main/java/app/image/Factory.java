/*
 * Creates a T on each make call. Reflection-based implementations can pass construction failures
 * through the checked exceptions.
 */
package app.image;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public interface Factory<T> {
  @NonNull
  T make()
      throws IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException;
}
