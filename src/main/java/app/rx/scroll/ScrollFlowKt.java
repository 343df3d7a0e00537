/*
 * Exposes a NestedScrollView's scroll changes as an RxJava Observable of ViewScrollChangeEvent by
 * delegating to ScrollChangeEventsKt.scrollChangeEvents; @CheckResult flags calls whose Observable
 * is ignored.
 */
package app.rx.scroll;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.CheckResult;

import com.jakewharton.rxbinding4.view.ViewScrollChangeEvent;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

public final class ScrollFlowKt {
   @CheckResult
   @NotNull
   public static final Observable<ViewScrollChangeEvent> scrollEvents(@NotNull NestedScrollView view) {
      return ScrollChangeEventsKt.scrollChangeEvents(view);
   }
}
