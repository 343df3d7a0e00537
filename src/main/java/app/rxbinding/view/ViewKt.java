package app.rxbinding.view;

import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;

/**
 * Each method forwards unchanged to a per-event OnSubscribe class or ViewVisibilityConsumer;
 * behaviour and threading rules live in those classes.
 */
public final class ViewKt {
    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final ss.g_2<? super Boolean> visibility(@yy.k_2 View visibility) {
        // Mask 1 selects the callee's default for visibilityBlock, so the 0 passed here has no
        // effect.
        return ViewVisibilityConsumer.visibility$default(visibility, 0, 1, null);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final ss.g_2<? super Boolean> visibility(@yy.k_2 View visibility, int visibilityBlock) {
        return ViewVisibilityConsumer.visibility(visibility, visibilityBlock);
    }

    /**
     * Default-argument bridge: a set bit in mask means the matching argument is replaced by the
     * callee's default; mask and marker pass through untouched.
     */
    public static ss.g_2 visibility$default(View visibility, int visibilityBlock, int mask, Object marker) {
        return ViewVisibilityConsumer.visibility$default(visibility, visibilityBlock, mask, marker);
    }

    @yy.k_2
    @e.j_2
    public static final qs.g0_2<ViewAttachEvent> attachEvents(@yy.k_2 View attachEvents) {
        return ViewAttachEventOnSubscribe.attachEvents(attachEvents);
    }

    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> attaches(@yy.k_2 View $this$attaches) {
        return ViewAttachOnSubscribe.attaches($this$attaches);
    }

    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> draws(@yy.k_2 View $this$draws) {
        return ViewDrawOnSubscribe.draws($this$draws);
    }

    /**
     * Shares ViewAttachOnSubscribe with attaches; only the factory method called differs.
     */
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> detaches(@yy.k_2 View $this$detaches) {
        return ViewAttachOnSubscribe.detaches($this$detaches);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<DragEvent> drags(@yy.k_2 View $this$drags) {
        // Null with mask 1 means the callee's default predicate applies, not a null one.
        return ViewDragOnSubscribe.dragsWhen$default($this$drags, null, 1, null);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<DragEvent> dragsWhen(@yy.k_2 View $this$dragsWhen, @yy.k_2 cu.l_2<? super DragEvent, Boolean> longPredicate) {
        return ViewDragOnSubscribe.dragsWhen($this$dragsWhen, longPredicate);
    }

    public static qs.g0_2 dragsWhen$default(View $this$dragsWhen, cu.l_2 longPredicate, int mask, Object marker) {
        return ViewDragOnSubscribe.dragsWhen$default($this$dragsWhen, longPredicate, mask, marker);
    }

    @e.v0_2(16)
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> globalLayouts(@yy.k_2 View $this$globalLayouts) {
        return ViewGlobalLayoutOnSubscribe.globalLayouts($this$globalLayouts);
    }

    /**
     * Unlike its neighbours, this returns am.a_2 rather than qs.g0_2, so callers cannot treat it
     * like the other streams.
     */
    @yy.k_2
    @e.j_2
    public static final am.a_2<Boolean> focusChanges(@yy.k_2 View focusChanges) {
        return ViewFocusChangeOnSubscribe.focusChanges(focusChanges);
    }

    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> layoutChanges(@yy.k_2 View layoutChanges) {
        return ViewLayoutChangeOnSubscribe.layoutChanges(layoutChanges);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<MotionEvent> touches(@yy.k_2 View $this$touches) {
        // Same default-predicate call as drags.
        return ViewTouchOnSubscribe.touchesWhen$default($this$touches, null, 1, null);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<MotionEvent> touchesWhen(@yy.k_2 View $this$touchesWhen, @yy.k_2 cu.l_2<? super MotionEvent, Boolean> longPredicate) {
        return ViewTouchOnSubscribe.touchesWhen($this$touchesWhen, longPredicate);
    }

    public static qs.g0_2 touchesWhen$default(View $this$touchesWhen, cu.l_2 longPredicate, int mask, Object marker) {
        return ViewTouchOnSubscribe.touchesWhen$default($this$touchesWhen, longPredicate, mask, marker);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<KeyEvent> keys(@yy.k_2 View $this$keys) {
        // Same default-predicate call as drags.
        return ViewKeyOnSubscribe.keysWhen$default($this$keys, null, 1, null);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<KeyEvent> keysWhen(@yy.k_2 View $this$keysWhen, @yy.k_2 cu.l_2<? super KeyEvent, Boolean> longPredicate) {
        return ViewKeyOnSubscribe.keysWhen($this$keysWhen, longPredicate);
    }

    public static qs.g0_2 keysWhen$default(View $this$keysWhen, cu.l_2 longPredicate, int mask, Object marker) {
        return ViewKeyOnSubscribe.keysWhen$default($this$keysWhen, longPredicate, mask, marker);
    }

    @yy.k_2
    @e.j_2
    public static final qs.g0_2<ViewScrollChangeEvent> scrollChangeEvents(@yy.k_2 View scrollChangeEvents) {
        return ViewScrollChangeOnSubscribe.scrollChangeEvents(scrollChangeEvents);
    }

    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> preDraws(@yy.k_2 View $this$preDraws) {
        return ViewPreDrawOnSubscribe.preDraws($this$preDraws);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<Unit> longClicks(@yy.k_2 View $this$longClicks) {
        // Same pattern, but the defaulted argument is a cu.a_2 callback rather than a predicate.
        return ViewLongClickOnSubscribe.longClicksWhen$default($this$longClicks, null, 1, null);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<Unit> longClicksWhen(@yy.k_2 View $this$longClicksWhen, @yy.k_2 cu.a_2<Boolean> callbacks) {
        return ViewLongClickOnSubscribe.longClicksWhen($this$longClicksWhen, callbacks);
    }

    public static qs.g0_2 longClicksWhen$default(View $this$longClicksWhen, cu.a_2 callbacks, int mask, Object marker) {
        return ViewLongClickOnSubscribe.longClicksWhen$default($this$longClicksWhen, callbacks, mask, marker);
    }

    /**
     * There is no default variant here, so callers must always pass callbacks, unlike longClicks.
     */
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> contextClicksWhen(@yy.k_2 View $this$contextClicksWhen, @yy.k_2 cu.a_2<Boolean> callbacks) {
        return ViewContextClickOnSubscribe.contextClicksWhen($this$contextClicksWhen, callbacks);
    }

    @e.v0_2(23)
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<ViewScrollEvent> scrollChanges(@yy.k_2 View scrollChanges) {
        // This is separate from scrollChangeEvents: it goes through
        // ViewScrollChangeApi23OnSubscribe and emits ViewScrollEvent, not ViewScrollChangeEvent.
        return ViewScrollChangeApi23OnSubscribe.scrollChanges(scrollChanges);
    }

    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Integer> systemUiVisibility(@yy.k_2 View systemUiVisibility) {
        return ViewSystemUiVisibilityOnSubscribe.systemUiVisibility(systemUiVisibility);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<MotionEvent> hovers(@yy.k_2 View $this$hovers) {
        // Same default-predicate call as drags.
        return ViewHoverOnSubscribe.hoversWhen$default($this$hovers, null, 1, null);
    }

    @yy.k_2
    @bu.j_2
    @e.j_2
    public static final qs.g0_2<MotionEvent> hoversWhen(@yy.k_2 View $this$hoversWhen, @yy.k_2 cu.l_2<? super MotionEvent, Boolean> longPredicate) {
        return ViewHoverOnSubscribe.hoversWhen($this$hoversWhen, longPredicate);
    }

    public static qs.g0_2 hoversWhen$default(View $this$hoversWhen, cu.l_2 longPredicate, int mask, Object marker) {
        return ViewHoverOnSubscribe.hoversWhen$default($this$hoversWhen, longPredicate, mask, marker);
    }
}
