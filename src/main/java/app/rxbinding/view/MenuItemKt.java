package app.rxbinding.view;

import android.view.MenuItem;

import kotlin.Unit;

/**
 * Thin entry points; each method only forwards to MenuItemClickOnSubscribe or
 * MenuItemSelectOnSubscribe.
 */
public final class MenuItemKt {
    @bu.j_2
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<MenuItemEvent> itemClicks(@yy.k_2 MenuItem $this$itemClicks) {
        // Mask 1 tells the callee to use its default predicate, so the null passed here is never
        // used.
        return MenuItemClickOnSubscribe.itemClicksWhen$default($this$itemClicks, null, 1, null);
    }

    @bu.j_2
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<MenuItemEvent> itemClicksWhen(@yy.k_2 MenuItem $this$itemClicksWhen, @yy.k_2 cu.l_2<? super MenuItemEvent, Boolean> longPredicate) {
        return MenuItemClickOnSubscribe.itemClicksWhen($this$itemClicksWhen, longPredicate);
    }

    /**
     * Kotlin default-argument bridge: each set bit in mask marks a parameter whose passed value is
     * replaced by its default.
     */
    public static qs.g0_2 itemClicksWhen$default(MenuItem $this$itemClicksWhen, cu.l_2 longPredicate, int mask, Object marker) {
        return MenuItemClickOnSubscribe.itemClicksWhen$default($this$itemClicksWhen, longPredicate, mask, marker);
    }

    @bu.j_2
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> itemSelections(@yy.k_2 MenuItem $this$itemSelections) {
        return MenuItemSelectOnSubscribe.itemSelectionsWhen$default($this$itemSelections, null, 1, null);
    }

    @bu.j_2
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<Unit> itemSelectionsWhen(@yy.k_2 MenuItem $this$itemSelectionsWhen, @yy.k_2 cu.l_2<? super MenuItem, Boolean> longPredicate) {
        return MenuItemSelectOnSubscribe.itemSelectionsWhen($this$itemSelectionsWhen, longPredicate);
    }

    public static qs.g0_2 itemSelectionsWhen$default(MenuItem $this$itemSelectionsWhen, cu.l_2 longPredicate, int mask, Object marker) {
        return MenuItemSelectOnSubscribe.itemSelectionsWhen$default($this$itemSelectionsWhen, longPredicate, mask, marker);
    }
}
