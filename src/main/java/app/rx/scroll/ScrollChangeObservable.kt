package app.rx.scroll

import androidx.core.widget.NestedScrollView
import app.rx.MainThreadChecks
import app.rxbinding.view.ViewScrollEvent
import ms.b_2
import qs.g0_2
import qs.n0_2

/**
 * Each subscription registers its own listener on the view, and the view keeps only one, so a
 * later subscription replaces an earlier one.
 */
internal class ScrollChangeObservable(private val view: NestedScrollView) : g0_2<ViewScrollEvent>() {

    override fun p6(observer: n0_2<in ViewScrollEvent>) {
        if (!MainThreadChecks.checkMainThread(observer)) {
            return
        }

        // The observer gets the subscription handle before the listener is attached, so it can
        // cancel before any scroll event arrives.
        val listener = ScrollChangeListener(view, observer)
        observer.onSubscribe(listener)
        view.setOnScrollChangeListener(listener)
    }

    private class ScrollChangeListener(
        private val view: NestedScrollView,
        private val observer: n0_2<in ViewScrollEvent>,
    ) : b_2(), NestedScrollView.OnScrollChangeListener {

        override fun a() {
            // The cast picks the NestedScrollView overload; a bare null would also match the View
            // overload.
            view.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Events are only forwarded while the subscription is still active
            if (!a.get()) {
                observer.onNext(
                    ViewScrollEvent(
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
