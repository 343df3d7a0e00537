/*
 * Base for preview-size strategies: candidate sizes are ranked by a per-size score, the top one is
 * picked, and computing the framing rectangle is left to each subclass. pickBest calls
 * rankByScore, which calls scoreOf twice per comparison, so a subclass changes the ranking by
 * overriding scoreOf.
 */
package scanner;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public abstract class ScaleStrategy {
    public static final String TAG = "l";

    public ScaleStrategy() {
    }

    /**
     * Sorts source in place, highest score first, and returns that same list; a null provid
     * returns it unsorted.
     */
    public List<Size> rankByScore(List<Size> source, final Size provid) {
        if (provid == null) {
            return source;
        }

        Collections.sort(source, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                float aScore = scoreOf(a, provid);
                float bScore = scoreOf(b, provid);
                // The arguments are swapped so that higher scores sort first.
                return Float.compare(bScore, aScore);
            }
        });
        return source;
    }

    /**
     * Returns the highest-ranked size of the list.
     * @param previewSizes
     * @param provid    desired size used for ranking
     */
    public Size pickBest(List<Size> previewSizes, Size provid) {
        List<Size> rankedPreviewSizes = rankByScore(previewSizes, provid);

        Objects.toString(provid);
        Objects.toString(rankedPreviewSizes);

        // An empty list throws IndexOutOfBoundsException here.
        return rankedPreviewSizes.get(0);
    }

    public float scoreOf(Size source, Size other) {
        // Every size scores 0.5, so the stable Collections.sort keeps the input order unless a
        // subclass overrides this.
        return 0.5f;
    }


    public abstract Rect computeFramingRect(Size viewfinderSize, Size previewSize);

    public ScaleStrategy(int i) {
    }
}
