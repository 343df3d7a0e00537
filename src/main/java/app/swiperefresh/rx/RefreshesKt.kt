package app.swiperefresh.rx

import androidx.annotation.CheckResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable

/**
 * Create an observable of refresh events for `view`.
 * Value is an intentionally meaningless [Unit].
 *
 *
 * *Warning:* The created observable keeps a strong reference to `view`.
 * Unsubscribe to free this reference.
 */
@CheckResult
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = RefreshObservable(this)
