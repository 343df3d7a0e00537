/*
 * Raw-typed comparator that casts both arguments to Comparable and delegates to
 * SortedList.compareComparablesReverse; an argument that is not Comparable throws
 * ClassCastException.
 */
package com.fenvaro.photos.gallery.data;

import java.util.Comparator;

public final class ComparableComparator
        implements Comparator {

    public ComparableComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return SortedList.compareComparablesReverse((Comparable) first, (Comparable) second);
    }

    public ComparableComparator(int i) {
    }
}
