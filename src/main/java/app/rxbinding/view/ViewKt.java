/*
 * Static entry points that expose View callbacks as RxJava streams, each one a single call into a
 * per-event OnSubscribe class or, for visibility, into ViewVisibilityConsumer. Streams that accept
 * a filter come in three forms: a plain method, a When method that takes the predicate or
 * callback, and a public $default bridge. The plain form calls the bridge with null and mask 1, so
 * the callee supplies its own default. No method here keeps state or checks its arguments, so any
 * behaviour beyond the return type is decided by the delegated classes.
 */
package app.rxbinding.view;

import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;

public final class ViewKt {
    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.functions.Consumer<? super Boolean> visibility(@org.jetbrains.annotations.NotNull View visibility) {
        // Returns a Consumer to feed from a Boolean stream rather than an Observable to subscribe
        // to. This form passes 0 with mask 1, so visibilityBlock takes the callee's default rather
        // than 0.
        return ViewVisibilityConsumer.visibility$default(visibility, 0, 1, null);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.functions.Consumer<? super Boolean> visibility(@org.jetbrains.annotations.NotNull View visibility, int visibilityBlock) {
        // visibilityBlock is forwarded as given, with no check that it is one of View's visibility
        // constants.
        return ViewVisibilityConsumer.visibility(visibility, visibilityBlock);
    }

    /**
     * Bridge with raw types: mask and marker pass through unchanged, and a set bit in mask makes
     * the callee use its default instead of the visibilityBlock passed here.
     */
    public static io.reactivex.rxjava3.functions.Consumer visibility$default(View visibility, int visibilityBlock, int mask, Object marker) {
        return ViewVisibilityConsumer.visibility$default(visibility, visibilityBlock, mask, marker);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<ViewAttachEvent> attachEvents(@org.jetbrains.annotations.NotNull View attachEvents) {
        // attachEvents emits ViewAttachEvent objects, whereas attaches and detaches emit only Unit
        // and share ViewAttachOnSubscribe.
        return ViewAttachEventOnSubscribe.attachEvents(attachEvents);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> attaches(@org.jetbrains.annotations.NotNull View $this$attaches) {
        // attaches and detaches call different methods on ViewAttachOnSubscribe, so each can be
        // subscribed on its own.
        return ViewAttachOnSubscribe.attaches($this$attaches);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> draws(@org.jetbrains.annotations.NotNull View $this$draws) {
        // draws and preDraws go to separate classes, ViewDrawOnSubscribe and
        // ViewPreDrawOnSubscribe, though both emit Unit.
        return ViewDrawOnSubscribe.draws($this$draws);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> detaches(@org.jetbrains.annotations.NotNull View $this$detaches) {
        return ViewAttachOnSubscribe.detaches($this$detaches);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<DragEvent> drags(@org.jetbrains.annotations.NotNull View $this$drags) {
        // drags forwards a null predicate with mask 1, while dragsWhen takes a predicate over
        // DragEvent that returns Boolean.
        return ViewDragOnSubscribe.dragsWhen$default($this$drags, null, 1, null);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<DragEvent> dragsWhen(@org.jetbrains.annotations.NotNull View $this$dragsWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super DragEvent, Boolean> longPredicate) {
        // The predicate is forwarded as given. @NotNull documents that null must not be passed
        // here, unlike the bridge, which accepts null.
        return ViewDragOnSubscribe.dragsWhen($this$dragsWhen, longPredicate);
    }

    public static io.reactivex.rxjava3.core.Observable dragsWhen$default(View $this$dragsWhen, kotlin.jvm.functions.Function1 longPredicate, int mask, Object marker) {
        return ViewDragOnSubscribe.dragsWhen$default($this$dragsWhen, longPredicate, mask, marker);
    }

    @androidx.annotation.RequiresApi(16)
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> globalLayouts(@org.jetbrains.annotations.NotNull View $this$globalLayouts) {
        return ViewGlobalLayoutOnSubscribe.globalLayouts($this$globalLayouts);
    }

    /**
     * Unlike its neighbours, this returns com.jakewharton.rxbinding4.InitialValueObservable rather than io.reactivex.rxjava3.core.Observable, so callers cannot treat it
     * like the other streams.
     */
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final com.jakewharton.rxbinding4.InitialValueObservable<Boolean> focusChanges(@org.jetbrains.annotations.NotNull View focusChanges) {
        return ViewFocusChangeOnSubscribe.focusChanges(focusChanges);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> layoutChanges(@org.jetbrains.annotations.NotNull View layoutChanges) {
        // Emits Unit, so subscribers get no coordinates and must read any bounds from the view
        // itself.
        return ViewLayoutChangeOnSubscribe.layoutChanges(layoutChanges);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<MotionEvent> touches(@org.jetbrains.annotations.NotNull View $this$touches) {
        return ViewTouchOnSubscribe.touchesWhen$default($this$touches, null, 1, null);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<MotionEvent> touchesWhen(@org.jetbrains.annotations.NotNull View $this$touchesWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super MotionEvent, Boolean> longPredicate) {
        // The predicate is typed on MotionEvent, the same event type that hovers and hoversWhen
        // use, but the two go to different OnSubscribe classes.
        return ViewTouchOnSubscribe.touchesWhen($this$touchesWhen, longPredicate);
    }

    public static io.reactivex.rxjava3.core.Observable touchesWhen$default(View $this$touchesWhen, kotlin.jvm.functions.Function1 longPredicate, int mask, Object marker) {
        return ViewTouchOnSubscribe.touchesWhen$default($this$touchesWhen, longPredicate, mask, marker);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<KeyEvent> keys(@org.jetbrains.annotations.NotNull View $this$keys) {
        // keys emits KeyEvent, and keysWhen's predicate takes a KeyEvent and its Boolean result
        // goes to ViewKeyOnSubscribe.
        return ViewKeyOnSubscribe.keysWhen$default($this$keys, null, 1, null);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<KeyEvent> keysWhen(@org.jetbrains.annotations.NotNull View $this$keysWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super KeyEvent, Boolean> longPredicate) {
        return ViewKeyOnSubscribe.keysWhen($this$keysWhen, longPredicate);
    }

    public static io.reactivex.rxjava3.core.Observable keysWhen$default(View $this$keysWhen, kotlin.jvm.functions.Function1 longPredicate, int mask, Object marker) {
        return ViewKeyOnSubscribe.keysWhen$default($this$keysWhen, longPredicate, mask, marker);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<ViewScrollChangeEvent> scrollChangeEvents(@org.jetbrains.annotations.NotNull View scrollChangeEvents) {
        // scrollChangeEvents emits ViewScrollChangeEvent and carries no API annotation, while
        // scrollChanges emits ViewScrollEvent, requires API 23 and uses a separate class.
        return ViewScrollChangeOnSubscribe.scrollChangeEvents(scrollChangeEvents);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> preDraws(@org.jetbrains.annotations.NotNull View $this$preDraws) {
        return ViewPreDrawOnSubscribe.preDraws($this$preDraws);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> longClicks(@org.jetbrains.annotations.NotNull View $this$longClicks) {
        // Same pattern, but the defaulted argument is a kotlin.jvm.functions.Function0 callback rather than a predicate.
        return ViewLongClickOnSubscribe.longClicksWhen$default($this$longClicks, null, 1, null);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> longClicksWhen(@org.jetbrains.annotations.NotNull View $this$longClicksWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Boolean> callbacks) {
        // The Function0 receives no event, so it cannot inspect the long click and can only return
        // a Boolean.
        return ViewLongClickOnSubscribe.longClicksWhen($this$longClicksWhen, callbacks);
    }

    public static io.reactivex.rxjava3.core.Observable longClicksWhen$default(View $this$longClicksWhen, kotlin.jvm.functions.Function0 callbacks, int mask, Object marker) {
        return ViewLongClickOnSubscribe.longClicksWhen$default($this$longClicksWhen, callbacks, mask, marker);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Unit> contextClicksWhen(@org.jetbrains.annotations.NotNull View $this$contextClicksWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Boolean> callbacks) {
        // contextClicksWhen has no plain or $default form here, so callers must always supply the
        // callback.
        return ViewContextClickOnSubscribe.contextClicksWhen($this$contextClicksWhen, callbacks);
    }

    /**
     * Callers on API levels below 23 must guard this call themselves, since nothing here checks
     * Build.VERSION.
     */
    @androidx.annotation.RequiresApi(23)
    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<ViewScrollEvent> scrollChanges(@org.jetbrains.annotations.NotNull View scrollChanges) {
        return ViewScrollChangeApi23OnSubscribe.scrollChanges(scrollChanges);
    }

    @org.jetbrains.annotations.NotNull
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<Integer> systemUiVisibility(@org.jetbrains.annotations.NotNull View systemUiVisibility) {
        // Emits Integer values, unlike the Unit streams around it.
        return ViewSystemUiVisibilityOnSubscribe.systemUiVisibility(systemUiVisibility);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<MotionEvent> hovers(@org.jetbrains.annotations.NotNull View $this$hovers) {
        // hovers passes a null predicate with mask 1, and hoversWhen lets callers supply their own
        // MotionEvent predicate.
        return ViewHoverOnSubscribe.hoversWhen$default($this$hovers, null, 1, null);
    }

    @org.jetbrains.annotations.NotNull
    @kotlin.jvm.JvmOverloads
    @androidx.annotation.CheckResult
    public static final io.reactivex.rxjava3.core.Observable<MotionEvent> hoversWhen(@org.jetbrains.annotations.NotNull View $this$hoversWhen, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super MotionEvent, Boolean> longPredicate) {
        return ViewHoverOnSubscribe.hoversWhen($this$hoversWhen, longPredicate);
    }

    /**
     * Like the other bridges, it is public and raw-typed, and it forwards mask and marker
     * unchanged.
     */
    public static io.reactivex.rxjava3.core.Observable hoversWhen$default(View $this$hoversWhen, kotlin.jvm.functions.Function1 longPredicate, int mask, Object marker) {
        return ViewHoverOnSubscribe.hoversWhen$default($this$hoversWhen, longPredicate, mask, marker);
    }
}
