package app.rx.scroll

import androidx.core.widget.NestedScrollView
import app.rxbinding.view.ViewScrollEvent
import e.j_2
import qs.g0_2

/**
 * Each call wraps this view anew and replaces any scroll listener already set on it.
 */
@j_2
fun NestedScrollView.scrollChangeEvents(): g0_2<ViewScrollEvent> = ScrollChangeObservable(this)
