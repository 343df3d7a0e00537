/*
 * Builds a new ScopeImpl on each call and returns it typed as DisposableBinder.
 */
package com.fenvaro.p2plib.core;

import org.jetbrains.annotations.NotNull;

public final class ScopeFactory {
   @NotNull
   public static final DisposableBinder createScope() {
      return (DisposableBinder)(new ScopeImpl());
   }
}
