package com.fenvaro.photos.gallery.data;

import java.util.Comparator;

public final class ComparableComparator
        implements Comparator {

    public ComparableComparator() {
    }

    /**
     * Both arguments are cast to Comparable, so other element types throw ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return SortedList.compareComparablesReverse((Comparable) obj, (Comparable) obj2);
    }

    public ComparableComparator(int i) {
    }
}
