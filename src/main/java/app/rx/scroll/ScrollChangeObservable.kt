/*
 * Turns a NestedScrollView's scroll callbacks into an Observable of ViewScrollChangeEvent.
 * Subscribing installs a listener that is also the subscription's Disposable, and disposing it
 * removes the listener from the view.
 */
package app.rx.scroll

import androidx.core.widget.NestedScrollView
import app.rx.MainThreadChecks
import com.jakewharton.rxbinding4.view.ViewScrollChangeEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ScrollChangeObservable(private val view: NestedScrollView) : Observable<ViewScrollChangeEvent>() {

    override fun subscribeActual(observer: Observer<in ViewScrollChangeEvent>) {
        // When the main-thread check fails, nothing is registered.
        if (!MainThreadChecks.checkMainThread(observer)) {
            return
        }

        val listener = ScrollChangeListener(view, observer)
        observer.onSubscribe(listener)
        // This replaces any scroll listener already on the view, so only the latest subscriber
        // receives events, and disposing any subscriber clears the listener.
        view.setOnScrollChangeListener(listener)
    }

    private class ScrollChangeListener(
        private val view: NestedScrollView,
        private val observer: Observer<in ViewScrollChangeEvent>,
    ) : MainThreadDisposable(), NestedScrollView.OnScrollChangeListener {

        /**
         * As a MainThreadDisposable, this runs on the main thread even if dispose is called
         * elsewhere.
         */
        override fun onDispose() {
            // The cast selects the NestedScrollView overload instead of View's
            // setOnScrollChangeListener.
            view.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Events are only forwarded while the subscription is still active
            if (!isDisposed) {
                observer.onNext(
                    ViewScrollChangeEvent(
                        view,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY
                    )
                )
            }
        }
    }
}
