/*
 * Extension that exposes a NestedScrollView's scroll changes as an Observable.
 */
package app.rx.scroll

import androidx.core.widget.NestedScrollView
import androidx.annotation.CheckResult
import com.jakewharton.rxbinding4.view.ViewScrollChangeEvent
import io.reactivex.rxjava3.core.Observable

@CheckResult
fun NestedScrollView.scrollChangeEvents(): Observable<ViewScrollChangeEvent> = ScrollChangeObservable(this)
