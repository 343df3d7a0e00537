/*
 * RxJava Action whose run does nothing; neither constructor does any work either.
 */
package com.fenvaro.p2plib.core;

import io.reactivex.rxjava3.functions.Action;

public final class NoopRunnable implements Action {
   public NoopRunnable() {
   }

   @Override
   public final void run() {
   }

   public NoopRunnable(int kind) {
   }
}
