/*
 * LiveData that hands each value to an observer at most once. setValue raises the pending flag,
 * and the wrapping observer clears it with compareAndSet before forwarding. A value replayed to a
 * new or re-subscribed observer therefore finds the flag already cleared and is dropped.
 */
package app.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
   public static final String TAG = "SingleLiveEvent";
   public final AtomicBoolean pending = new AtomicBoolean(false);

   public SingleLiveEvent() {
      super();
   }

   @Override
   @MainThread
   public void observe(@NotNull LifecycleOwner owner, @NotNull final Observer<? super T> observer) {
      if (this.hasActiveObservers()) {
      }

      // Forwards each value only once, to whichever observer sees it first.
      super.observe(owner, new Observer<T>() {
         @Override
         public void onChanged(@Nullable T t) {
            if (pending.compareAndSet(true, false)) {
               observer.onChanged(t);
            }

         }
      });
   }

   @Override
   @MainThread
   public void setValue(@Nullable T t) {
      this.pending.set(true);
      super.setValue(t);
   }

   @MainThread
   public void call() {
      this.setValue(null);
   }
}
