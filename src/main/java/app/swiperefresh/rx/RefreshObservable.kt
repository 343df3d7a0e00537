/*
 * Wraps SwipeRefreshLayout pull-to-refresh gestures as an RxJava Observable of Unit. Each
 * subscription installs a RefreshListener that emits only while it is not disposed. Disposing the
 * subscription clears the layout's listener.
 */
package app.swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.rx.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class RefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {

    class RefreshListener(
        private val view: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(),
        SwipeRefreshLayout.OnRefreshListener {
        /**
         * The listener is cleared on dispose so the layout no longer calls back into the observer.
         */
        override fun onDispose() {
            view.setOnRefreshListener(null)
        }

        override fun onRefresh() {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = RefreshListener(view = view, observer = observer)
        // onSubscribe runs before the listener is attached, so the observer holds the disposable
        // before any refresh can arrive.
        observer.onSubscribe(listener)
        view.setOnRefreshListener(listener)
    }
}
