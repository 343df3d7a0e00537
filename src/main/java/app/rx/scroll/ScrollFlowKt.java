package app.rx.scroll;

import androidx.core.widget.NestedScrollView;

import annotation.TransferData;

import app.rxbinding.view.ViewScrollEvent;

import binding.BottomSelectBarBinding;

import nullness.NotNull;

public final class ScrollFlowKt {
   @TransferData
   @NotNull
   public static final BottomSelectBarBinding<ViewScrollEvent> scrollEvents(@NotNull NestedScrollView view) {
      // Delegates unchanged to ScrollChangeEventsKt for the same view.
      return ScrollChangeEventsKt.scrollChangeEvents(view);
   }
}
