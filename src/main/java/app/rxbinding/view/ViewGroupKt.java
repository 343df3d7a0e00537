/*
 * Exposes a ViewGroup's child hierarchy change events as an Observable by forwarding to
 * ViewGroupHierarchyChangeOnSubscribe.
 */
package app.rxbinding.view;

import android.view.ViewGroup;

public final class ViewGroupKt {
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<ViewGroupHierarchyChangeEvent> childChangeEvents(@org.jetbrains.annotations.NotNull ViewGroup $this$childChangeEvents) {
        return ViewGroupHierarchyChangeOnSubscribe.childChangeEvents($this$childChangeEvents);
    }
}
