package scanner;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Chooses among sizes by how far each must be scaled, in halving, doubling and 3/2 steps, to hold
 * the requested size.
 */
public class CenterFitStrategy extends ScaleStrategy {
    public static final String TAG3 = "j";

    public CenterFitStrategy() {
        super(0);
    }

    /**
     * Scales aspectRatio up or down in steps until it is the smallest such size that provid still fits in.
     */
    public static Size searchBest(Size aspectRatio,
                                      Size provid) {
        // The loops end only if aspectRatio has positive sides when scaling up and provid is not
        // 0x0 when scaling down.
        if (!provid.fitsIn(aspectRatio)) {
            // Scale up by 3/2 or 2 until provid fits.
            while (true) {
                // The 3/2 step of the current size is tried before doubling. For 640x480 and
                // target 1000x700, 960x720 misses, and 1280x960 fits and is returned.
                Size scaled_2D = aspectRatio.scale(3, 2);
                aspectRatio = aspectRatio.scale(2, 1);
                if (provid.fitsIn(scaled_2D)) {
                    return scaled_2D;
                } else if (!provid.fitsIn(aspectRatio)) {
                    continue;
                } else {
                    break;
                }
            }

            return aspectRatio;
        } else {
            // Scale down by 2/3 or 1/2 while provid still fits.
            while (true) {
                // This returns the last size that still holds provid. For 1280x960 and 600x400,
                // halving gives 640x480. Then 320x240 and 2/3 of 640x480 (426x320) are too small,
                // so 640x480 is returned.
                Size scaled = aspectRatio.scale(2, 3);
                Size halved = aspectRatio.scale(1, 2);

                if (!provid.fitsIn(halved)) {
                    if (provid.fitsIn(scaled)) {
                        return scaled;
                    }
                    return aspectRatio;
                }
                aspectRatio = halved;
            }
        }
    }

    @Override
    public Size pickBest(List<Size> previewSizes, Size desiredPreviewSize) {
        // A null target skips sorting and returns the first size as given. An empty list throws on
        // get(0).
        if (desiredPreviewSize == null) {
            return previewSizes.get(0);
        }
        // Sorts previewSizes in place. Sizes needing no scaling come first, then sizes scaled down
        // (ascending compareTo), then sizes scaled up (descending). The sign of the change in the
        // width decides the group.
        Collections.sort(previewSizes, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                Size scaledA = searchBest(a, desiredPreviewSize);
                int scaleA = (scaledA.width - a.width);

                Size scaledB = searchBest(b, desiredPreviewSize);
                int scaleB = (scaledB.width - b.width);


                if (scaleA == 0 && scaleB == 0) {
                    return a.compareTo(b);
                } else if (scaleA == 0) {
                    return -1;
                } else if (scaleB == 0) {
                    return 1;
                } else if (scaleA < 0 && scaleB < 0) {
                    return a.compareTo(b);
                } else if (scaleA > 0 && scaleB > 0) {
                    return -a.compareTo(b);
                } else if (scaleA < 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });

        desiredPreviewSize.toString();
        Objects.toString(previewSizes);
        return previewSizes.get(0);
    }

    @Override
    public Rect computeFramingRect(Size viewfinderSize, Size previewSize) {
        Size scaledPreview = searchBest(previewSize, viewfinderSize);
        Objects.toString(viewfinderSize);
        Objects.toString(scaledPreview);
        Objects.toString(previewSize);
        // Centers the scaled preview over viewfinderSize. Scaled 1280x960 over 1000x700 gives margins 140
        // and 130 and Rect(-140, -130, 1140, 830). Odd differences round toward zero.
        int vertMargin = ((scaledPreview.width - viewfinderSize.width)) / 2;
        int horizMargin = ((scaledPreview.height - viewfinderSize.height)) / 2;
        return new Rect(-vertMargin, -horizMargin,
                scaledPreview.width - vertMargin, scaledPreview.height - horizMargin);
    }
}
