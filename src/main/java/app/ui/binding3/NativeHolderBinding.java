package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * rootView and adView are the same NativeAdView. nativeContainer wraps the included child layout
 * instead of a single view.
 */
public final class NativeHolderBinding implements b_2 {
    @n0_2
    public final NativeAdView rootView;

    @n0_2
    public final NativeAdView adView;

    @n0_2
    public final AdsNativeSmallBinding nativeContainer;

    /**
     * Parameter order differs from field order: nativeContainer comes before adView.
     */
    public NativeHolderBinding(@n0_2 NativeAdView rootView,
            @n0_2 AdsNativeSmallBinding nativeContainer, @n0_2 NativeAdView adView) {
        this.rootView = rootView;
        this.adView = adView;
        this.nativeContainer = nativeContainer;
    }

    @Override
    @n0_2
    public NativeAdView getRoot() {
        return rootView;
    }

    @n0_2
    public static NativeHolderBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static NativeHolderBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.holder_native_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static NativeHolderBinding bind(@n0_2 View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.native_container;
            // Only the include's own id is checked here; its inner views are resolved by
            // AdsNativeSmallBinding.bind.
            View nativeContainer = c_2.a(rootView, id);
            if (nativeContainer == null) {
                break missingId;
            }
            AdsNativeSmallBinding binding_nativeContainer = AdsNativeSmallBinding.bind(nativeContainer);

            // This is an unchecked cast; a root that is not a NativeAdView throws a
            // ClassCastException.
            NativeAdView adView = (NativeAdView) rootView;

            return new NativeHolderBinding((NativeAdView) rootView, binding_nativeContainer,
                    adView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
