/*
 * Wraps the native ad holder layout, whose root is a NativeAdView. bind finds one child by id and
 * wraps it in a nested AdsNativeSmallBinding, and it reuses the root itself as adView, so rootView
 * and adView are the same object. Both inflate overloads end in bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeHolderBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    /**
     * The same NativeAdView as rootView, taken from the root in bind.
     */
    @NonNull
    public final NativeAdView adView;

    /**
     * A nested binding rather than a raw view; callers reach the inner views through it.
     */
    @NonNull
    public final AdsNativeSmallBinding nativeContainer;

    /**
     * Parameter order is rootView, nativeContainer, adView, which differs from the field order.
     */
    public NativeHolderBinding(@NonNull NativeAdView rootView,
            @NonNull AdsNativeSmallBinding nativeContainer, @NonNull NativeAdView adView) {
        this.rootView = rootView;
        this.adView = adView;
        this.nativeContainer = nativeContainer;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.holder_native_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeHolderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Only native_container is searched by id here, so it is the only id this method can name
        // in its exception.
        missingId: {
            id = R.id.native_container;
            View nativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeContainer == null) {
                break missingId;
            }
            // The found view is passed to AdsNativeSmallBinding.bind, which resolves that layout's
            // own children; the holder keeps the resulting binding.
            AdsNativeSmallBinding binding_nativeContainer = AdsNativeSmallBinding.bind(nativeContainer);

            // The root is cast rather than looked up, because the child search never matches the
            // root itself.
            NativeAdView adView = (NativeAdView) rootView;

            return new NativeHolderBinding((NativeAdView) rootView, binding_nativeContainer,
                    adView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
