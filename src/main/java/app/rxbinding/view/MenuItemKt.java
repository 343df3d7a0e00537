/*
 * Static entry points that turn a MenuItem's clicks or selections into RxJava Observables by
 * forwarding to MenuItemClickOnSubscribe and MenuItemSelectOnSubscribe. Each stream has a plain
 * form, a form that takes a predicate, and a public $default bridge. The plain form calls the
 * bridge with a null predicate and mask 1, so the callee supplies its own default predicate.
 * @CheckResult lets lint flag a caller that drops the returned Observable.
 */
package app.rxbinding.view;

import android.view.MenuItem;

import kotlin.Unit;

public final class MenuItemKt {
    @kotlin.jvm.JvmOverloads
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<MenuItemEvent> itemClicks(@org.jetbrains.annotations.NotNull MenuItem $this$itemClicks) {
        return MenuItemClickOnSubscribe.itemClicksWhen$default($this$itemClicks, null, 1, null);
    }

    @kotlin.jvm.JvmOverloads
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<MenuItemEvent> itemClicksWhen(@org.jetbrains.annotations.NotNull MenuItem $this$itemClicksWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super MenuItemEvent, Boolean> longPredicate) {
        return MenuItemClickOnSubscribe.itemClicksWhen($this$itemClicksWhen, longPredicate);
    }

    /**
     * The raw Observable return type and untyped Function1 let this bridge accept any predicate,
     * and mask and marker are forwarded unchanged.
     */
    public static io.reactivex.rxjava3.core.Observable itemClicksWhen$default(MenuItem $this$itemClicksWhen, kotlin.jvm.functions.Function1 longPredicate, int mask, Object marker) {
        return MenuItemClickOnSubscribe.itemClicksWhen$default($this$itemClicksWhen, longPredicate, mask, marker);
    }

    @kotlin.jvm.JvmOverloads
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> itemSelections(@org.jetbrains.annotations.NotNull MenuItem $this$itemSelections) {
        return MenuItemSelectOnSubscribe.itemSelectionsWhen$default($this$itemSelections, null, 1, null);
    }

    @kotlin.jvm.JvmOverloads
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> itemSelectionsWhen(@org.jetbrains.annotations.NotNull MenuItem $this$itemSelectionsWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super MenuItem, Boolean> longPredicate) {
        // Unlike itemClicksWhen, the predicate here receives the MenuItem itself rather than an
        // event, and the stream emits Unit, carrying no data per emission.
        return MenuItemSelectOnSubscribe.itemSelectionsWhen($this$itemSelectionsWhen, longPredicate);
    }

    public static io.reactivex.rxjava3.core.Observable itemSelectionsWhen$default(MenuItem $this$itemSelectionsWhen, kotlin.jvm.functions.Function1 longPredicate, int mask, Object marker) {
        return MenuItemSelectOnSubscribe.itemSelectionsWhen$default($this$itemSelectionsWhen, longPredicate, mask, marker);
    }
}
