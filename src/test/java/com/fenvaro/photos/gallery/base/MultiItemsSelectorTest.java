/*
 * Checks MultiItemsSelector with three strings. Selecting a, b and c and then deselecting a leaves
 * [b, c] in that order. A recording observer hears each change as item:state text, and removing
 * the first item sends Update to b and c, the items after it. Clearing with true empties the
 * selection, and the last logged call is cleared.
 */
package com.fenvaro.photos.gallery.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvaro.photos.gallery.base.ui.selector.ItemState;
import com.fenvaro.photos.gallery.base.ui.selector.MultiItemsSelector;
import com.fenvaro.photos.gallery.base.ui.selector.SelectionObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Multi-select of the gallery: selection order and what observers hear. */
public class MultiItemsSelectorTest {
    @Test
    public void deselectingShiftsTheLaterItemsAndTellsObservers() {
        MultiItemsSelector<String> selector = new MultiItemsSelector<>();
        // Log of observer calls in arrival order; the exact-list assertions below depend on that
        // order.
        List<String> heard = new ArrayList<>();
        selector.addObserver(new SelectionObserver<String>() {
            @Override
            public void onItemStateChanged(String item, ItemState state) {
                heard.add(item + ":" + state);
            }

            @Override
            public void onCleared() {
                heard.add("cleared");
            }
        });
        selector.select("a");
        selector.select("b");
        selector.select("c");
        selector.deselect("a");

        assertFalse(selector.isSelected("a"));
        assertTrue(selector.isSelected("c"));
        assertEquals(Arrays.asList("b", "c"), selector.getSelectedItems());
        assertEquals(Arrays.asList("a:Selected", "b:Selected", "c:Selected",
                "a:Deselected", "b:Update", "c:Update"), heard);

        selector.clearSelection(true);
        assertEquals(0, selector.getSelectedCount());
        assertEquals("cleared", heard.get(heard.size() - 1));
    }
}
