/*
 * Binds layout_toolbar_gift_item1: a RelativeLayout root, which is also exposed as
 * promotionPlayIconLayout, and one GiftSwitchView child. bind finds the child by
 * R.id.iv_gift_cover and throws a NullPointerException naming that id if it is absent. The root
 * needs no lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class LayoutToolbarGiftItem1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GiftSwitchView ivGiftCover;

  @NonNull
  public final RelativeLayout promotionPlayIconLayout;

  public LayoutToolbarGiftItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull GiftSwitchView ivGiftCover, @NonNull RelativeLayout promotionPlayIconLayout) {
    this.rootView = rootView;
    this.ivGiftCover = ivGiftCover;
    this.promotionPlayIconLayout = promotionPlayIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarGiftItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarGiftItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the root of this layout, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.layout_toolbar_gift_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarGiftItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift_cover;
      GiftSwitchView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so promotionPlayIconLayout and rootView are one
      // object. This cast runs only after the child lookup succeeds, so a missing child is
      // reported before a wrong root type.
      RelativeLayout promotionPlayIconLayout = (RelativeLayout) rootView;

      return new LayoutToolbarGiftItem1Binding((RelativeLayout) rootView, ivGiftCover,
          promotionPlayIconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
