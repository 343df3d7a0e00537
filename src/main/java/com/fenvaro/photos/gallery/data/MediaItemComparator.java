/*
 * Raw-typed comparator for media items: both arguments are cast to MediaItem and passed to
 * SortedList.compareMediaItemsByDate, so any other type throws ClassCastException.
 */
package com.fenvaro.photos.gallery.data;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.Comparator;

public final class MediaItemComparator
        implements Comparator {

    public MediaItemComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return SortedList.compareMediaItemsByDate((MediaItem) first, (MediaItem) second);
    }

    public MediaItemComparator(int i) {
    }
}
