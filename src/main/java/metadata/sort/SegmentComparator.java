/*
 * Raw Comparator that casts both arguments to SlowMotionData.Segment and leaves the ordering to
 * Segment.a; any other argument type throws ClassCastException.
 */
package metadata.sort;

import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import java.util.Comparator;

public final class SegmentComparator implements Comparator {
    public SegmentComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
    }

    public SegmentComparator(int i) {
    }
}
