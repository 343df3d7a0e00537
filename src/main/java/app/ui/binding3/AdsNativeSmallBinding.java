package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of layout_ads_native_small, the small native ad frame included in
 * holder_native_item; the ad itself is put into it when one loads.
 */
public final class AdsNativeSmallBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private AdsNativeSmallBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsNativeSmallBinding bind(@NonNull View rootView) {
        return new AdsNativeSmallBinding((FrameLayout) rootView);
    }
}
