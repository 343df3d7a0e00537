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
        return TimelineBuilder.compareNullableGroups((TimeLineGroupItem) obj,
                (TimeLineGroupItem) obj2);
    }

    public TimeLineGroupComparator(int i) {
    }

}
