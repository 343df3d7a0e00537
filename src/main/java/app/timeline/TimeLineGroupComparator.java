package app.timeline;

import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem;

import java.util.Comparator;

public final class TimeLineGroupComparator implements Comparator {

    public TimeLineGroupComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Raw Comparator: both arguments must be TimeLineGroupItem, or the casts throw
        // ClassCastException.
        // TimelineBuilder's own rule (its compareNullableGroups is private): a null counts as smaller.
        TimeLineGroupItem o1 = (TimeLineGroupItem) obj, o2 = (TimeLineGroupItem) obj2;
        return o1 == null || o2 == null ? -1 : o2.compareTo(o1);
    }

    public TimeLineGroupComparator(int i) {
    }

}
