/*
 * Binds the passcode layout, a RelativeLayout root with a header, four ImageViews and four
 * TextViews, into typed fields. The header is looked up as a plain View and wrapped by
 * HeaderBinding.bind, so the header field holds that binding instead of the view. The inflate
 * overloads inflate the layout and call bind. bind searches the children in a fixed order and
 * stops at the first missing one, throwing a NullPointerException that names its id. It returns an
 * instance only when every required view was found.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasscodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the result of HeaderBinding.bind on the view with id header, not the view itself.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvOther;

  public PasscodeBinding(
      @NonNull RelativeLayout rootView,
      @NonNull HeaderBinding header,
      @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo,
      @NonNull ImageView ivThree,
      @NonNull ImageView ivFour,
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
  public static PasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only contributes layout parameters here; attaching happens in the explicit
    // addView below.
    View root = inflater.inflate(R.layout.passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PasscodeBinding.bind(root);
  }

  @NonNull
  public static PasscodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // HeaderBinding.bind runs as soon as the header is found, before iv1 through tv_other are
      // checked, so its work happens even when one of those later views turns out to be missing.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The fields ivOne to ivFour and tvOne come from the ids iv1 to iv4 and tv_1; an error
      // message reports the id name, not the field name.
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

      return new PasscodeBinding((RelativeLayout) rootView, binding_header, ivOne, ivTwo, ivThree,
          ivFour, tips, tvOne, tvForget, tvOther);
    }
    // id still holds the last attempted lookup; for example, if iv3 is absent, header, iv1 and iv2
    // were found and the message names iv3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
