/*
 * Builds a holder for the count-setting dialog layout: four ImageButtons and a RelativeLayout
 * found under a LinearLayout root. Both inflate overloads delegate to bind. bind performs the ID
 * lookups in a fixed order and constructs the binding only if every lookup succeeds; otherwise it
 * throws, naming the first ID it could not find. All fields are final, so a binding stays tied to
 * the one view tree it was created from.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class CountSettingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton fourTimesButton;

  @NonNull
  public final ImageButton oneTimeButton;

  @NonNull
  public final ImageButton threeTimesButton;

  @NonNull
  public final ImageButton twiceTimesButton;

  @NonNull
  public final RelativeLayout confirmLayout;

  public CountSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton fourTimesButton, @NonNull ImageButton oneTimeButton,
      @NonNull ImageButton threeTimesButton, @NonNull ImageButton twiceTimesButton,
      @NonNull RelativeLayout confirmLayout) {
    this.rootView = rootView;
    this.fourTimesButton = fourTimesButton;
    this.oneTimeButton = oneTimeButton;
    this.threeTimesButton = threeTimesButton;
    this.twiceTimesButton = twiceTimesButton;
    this.confirmLayout = confirmLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CountSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment in this method's hands. bind therefore runs on the layout's
    // own root, not on the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.count_setting_diolog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to report the missing ID.
    int id;
    // The lookups run in this order, so when several IDs are missing only the first is named; for
    // example, ibtn_fourtimes is reported before ibtn_onetimes.
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the ID that was
      // not found.
      id = R.id.ibtn_fourtimes;
      ImageButton fourTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (fourTimesButton == null) {
        break missingId;
      }

      id = R.id.ibtn_onetimes;
      ImageButton oneTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeButton == null) {
        break missingId;
      }

      id = R.id.ibtn_threetimes;
      ImageButton threeTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (threeTimesButton == null) {
        break missingId;
      }

      id = R.id.ibtn_twicetimes;
      ImageButton twiceTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (twiceTimesButton == null) {
        break missingId;
      }

      id = R.id.ly_comfirm;
      RelativeLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      return new CountSettingDialogBinding((LinearLayout) rootView, fourTimesButton, oneTimeButton,
          threeTimesButton, twiceTimesButton, confirmLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
