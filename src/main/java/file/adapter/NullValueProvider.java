package file.adapter;

import kotlin.jvm.functions.Function0;

/**
 * invoke() always returns null. The int constructor argument is ignored.
 */
public final class NullValueProvider implements Function0<Object> {

  public NullValueProvider() {
  }

  public NullValueProvider(int i) {
  }

  @Override
  public final Object invoke() {
    return null;
  }
}
