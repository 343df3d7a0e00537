/*
 * Binds the passcode_setting_fragment layout, a RelativeLayout root with a FrameLayout header,
 * four ImageViews, a LinearLayout and four TextViews. It shares the ids header, iv1 to iv4, tips,
 * tv_1, tv_forget and tv_other with the passcode layout. Here, though, header is kept as a plain
 * FrameLayout rather than wrapped in a nested binding, and the extra ll_is_use_f container is
 * required. The inflate overloads inflate the layout and call bind, which fills every field or
 * throws naming the first missing id.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasscodeSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A FrameLayout, not a nested binding, so code written against the header field of
   * PasscodeBinding does not carry over unchanged.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final LinearLayout llIsUseF;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvOther;

  public PasscodeSettingFragmentBinding(
      @NonNull RelativeLayout rootView,
      @NonNull FrameLayout header,
      @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo,
      @NonNull ImageView ivThree,
      @NonNull ImageView ivFour,
      @NonNull LinearLayout llIsUseF,
      @NonNull TextView tips,
      @NonNull TextView tvOne,
      @NonNull TextView tvForget,
      @NonNull TextView tvOther
  ) {
    this.rootView = rootView;
    this.header = header;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivFour = ivFour;
    this.llIsUseF = llIsUseF;
    this.tips = tips;
    this.tvOne = tvOne;
    this.tvForget = tvForget;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only; attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.passcode_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PasscodeSettingFragmentBinding.bind(root);
  }

  @NonNull
  public static PasscodeSettingFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Ten lookups run in this order, and each null result breaks out with id set to that lookup;
    // for a missing ll_is_use_f, header and iv1 to iv4 were found and the message names
    // ll_is_use_f.
    missingId: {
      id = R.id.header;
      // The cast means a header of another view type throws ClassCastException instead of the
      // missing-id error.
      FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView ivOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView ivTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView ivThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView ivFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.ll_is_use_f;
      LinearLayout llIsUseF = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIsUseF == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tvOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a RelativeLayout or the cast
      // throws.
      return new PasscodeSettingFragmentBinding((RelativeLayout) rootView, header, ivOne, ivTwo,
          ivThree, ivFour, llIsUseF, tips, tvOne, tvForget, tvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
