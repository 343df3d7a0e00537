/*
 * Binds the settings layout, whose root is a LinearLayout, and exposes sixteen children as typed
 * fields. There is one text view called count, seven image buttons and eight relative layouts,
 * which appear to be the rows holding those buttons. Both inflate overloads end in bind, which
 * looks the children up in declaration order and throws at the first missing id. All references
 * are final and @NonNull once bind has returned.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class SettingOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageButton ibtnAllow;

  @NonNull
  public final ImageButton ibtnLockFingerSet;

  @NonNull
  public final ImageButton ibtnLockHints;

  @NonNull
  public final ImageButton ibtnRelock;

  @NonNull
  public final ImageButton ibtnVibration;

  /**
   * The field is spelled invisiblePattern, but the id it is bound from, and the matching container
   * field lyInvisiablePattern, use the spelling invisiable. Searches by either name need both
   * spellings.
   */
  @NonNull
  public final ImageButton invisiblePattern;

  @NonNull
  public final ImageButton ivCaptureIntruders;

  @NonNull
  public final RelativeLayout lyAllow;

  @NonNull
  public final RelativeLayout lyInvisiablePattern;

  @NonNull
  public final RelativeLayout lyLockFingerSet;

  @NonNull
  public final RelativeLayout lyLockHints;

  @NonNull
  public final RelativeLayout lyRelock;

  @NonNull
  public final RelativeLayout lySettingCount;

  @NonNull
  public final RelativeLayout lyVibration;

  @NonNull
  public final RelativeLayout ryCap;

  /**
   * Seventeen views are passed by position. Because several neighbouring parameters share a type,
   * swapping two ImageButton or RelativeLayout arguments would still compile but would bind the
   * wrong views.
   */
  public SettingOtherBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ImageButton ibtnAllow, @NonNull ImageButton ibtnLockFingerSet,
      @NonNull ImageButton ibtnLockHints, @NonNull ImageButton ibtnRelock,
      @NonNull ImageButton ibtnVibration, @NonNull ImageButton invisiblePattern,
      @NonNull ImageButton ivCaptureIntruders, @NonNull RelativeLayout lyAllow,
      @NonNull RelativeLayout lyInvisiablePattern, @NonNull RelativeLayout lyLockFingerSet,
      @NonNull RelativeLayout lyLockHints, @NonNull RelativeLayout lyRelock,
      @NonNull RelativeLayout lySettingCount, @NonNull RelativeLayout lyVibration,
      @NonNull RelativeLayout ryCap) {
    this.rootView = rootView;
    this.count = count;
    this.ibtnAllow = ibtnAllow;
    this.ibtnLockFingerSet = ibtnLockFingerSet;
    this.ibtnLockHints = ibtnLockHints;
    this.ibtnRelock = ibtnRelock;
    this.ibtnVibration = ibtnVibration;
    this.invisiblePattern = invisiblePattern;
    this.ivCaptureIntruders = ivCaptureIntruders;
    this.lyAllow = lyAllow;
    this.lyInvisiablePattern = lyInvisiablePattern;
    this.lyLockFingerSet = lyLockFingerSet;
    this.lyLockHints = lyLockHints;
    this.lyRelock = lyRelock;
    this.lySettingCount = lySettingCount;
    this.lyVibration = lyVibration;
    this.ryCap = ryCap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates setting_other and passes the parent for layout parameters only. Attaching is a
    // separate addView step, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The sixteen checks run in a fixed order, and only the first failure is reported. A layout
    // missing both count and ry_cap reports count, because count is checked first. After that one
    // is added, the next run reports ry_cap.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ibtn_allow;
      ImageButton ibtnAllow = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAllow == null) {
        break missingId;
      }

      id = R.id.ibtn_lock_finger_set;
      ImageButton ibtnLockFingerSet = ViewBindings.findChildViewById(rootView, id);
      if (ibtnLockFingerSet == null) {
        break missingId;
      }

      id = R.id.ibtn_lock_hints;
      ImageButton ibtnLockHints = ViewBindings.findChildViewById(rootView, id);
      if (ibtnLockHints == null) {
        break missingId;
      }

      id = R.id.ibtn_relock;
      ImageButton ibtnRelock = ViewBindings.findChildViewById(rootView, id);
      if (ibtnRelock == null) {
        break missingId;
      }

      id = R.id.ibtn_vibration;
      ImageButton ibtnVibration = ViewBindings.findChildViewById(rootView, id);
      if (ibtnVibration == null) {
        break missingId;
      }

      // The id constant is spelled invisiable_pattern; the local variable and the field drop that
      // spelling.
      id = R.id.invisiable_pattern;
      ImageButton invisiblePattern = ViewBindings.findChildViewById(rootView, id);
      if (invisiblePattern == null) {
        break missingId;
      }

      id = R.id.iv_capture_intruders;
      ImageButton ivCaptureIntruders = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureIntruders == null) {
        break missingId;
      }

      id = R.id.ly_allow;
      RelativeLayout lyAllow = ViewBindings.findChildViewById(rootView, id);
      if (lyAllow == null) {
        break missingId;
      }

      id = R.id.ly_invisiable_pattern;
      RelativeLayout lyInvisiablePattern = ViewBindings.findChildViewById(rootView, id);
      if (lyInvisiablePattern == null) {
        break missingId;
      }

      id = R.id.ly_lock_finger_set;
      RelativeLayout lyLockFingerSet = ViewBindings.findChildViewById(rootView, id);
      if (lyLockFingerSet == null) {
        break missingId;
      }

      id = R.id.ly_lock_hints;
      RelativeLayout lyLockHints = ViewBindings.findChildViewById(rootView, id);
      if (lyLockHints == null) {
        break missingId;
      }

      id = R.id.ly_relock;
      RelativeLayout lyRelock = ViewBindings.findChildViewById(rootView, id);
      if (lyRelock == null) {
        break missingId;
      }

      id = R.id.ly_setting_count;
      RelativeLayout lySettingCount = ViewBindings.findChildViewById(rootView, id);
      if (lySettingCount == null) {
        break missingId;
      }

      id = R.id.ly_vibration;
      RelativeLayout lyVibration = ViewBindings.findChildViewById(rootView, id);
      if (lyVibration == null) {
        break missingId;
      }

      id = R.id.ry_cap;
      RelativeLayout ryCap = ViewBindings.findChildViewById(rootView, id);
      if (ryCap == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast assumes that setting_other's top
      // element is a LinearLayout.
      return new SettingOtherBinding((LinearLayout) rootView, count, ibtnAllow, ibtnLockFingerSet,
          ibtnLockHints, ibtnRelock, ibtnVibration, invisiblePattern, ivCaptureIntruders, lyAllow,
          lyInvisiablePattern, lyLockFingerSet, lyLockHints, lyRelock, lySettingCount, lyVibration,
          ryCap);
    }
    // Failures are reported as NullPointerException rather than a custom type, so callers that
    // catch it cannot tell a missing view apart from other null errors.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
