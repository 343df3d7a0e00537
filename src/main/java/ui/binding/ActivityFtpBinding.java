/*
 * Wraps the activity_ftp layout so callers get its root ConstraintLayout and two FrameLayout
 * children as typed fields. Both inflate overloads end in bind. bind looks up each child by id in
 * a fixed order and throws if one is absent, so every instance that bind returns has all fields
 * set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class ActivityFtpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ftpAdLayout;

  @NonNull
  public final FrameLayout flFtpCS;

  /**
   * The parameter order is flFtpCS then ftpAdLayout, which differs from the field order, so
   * callers must pass the fl_ftp_c_s view second and the ad view third.
   */
  public ActivityFtpBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFtpCS,
      @NonNull FrameLayout ftpAdLayout) {
    this.rootView = rootView;
    this.ftpAdLayout = ftpAdLayout;
    this.flFtpCS = flFtpCS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while attaching
    // stays under this method's control. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ftp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block with id still holding that child's id, so only
    // the first missing view is reported. For example, a layout that has fl_ftp_c_s but lacks
    // ftp_ad_t_c_sm reports ftp_ad_t_c_sm.
    missingId: {
      id = R.id.fl_ftp_c_s;
      FrameLayout flFtpWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (flFtpWebAddress == null) {
        break missingId;
      }

      id = R.id.ftp_ad_t_c_sm;
      FrameLayout ftpAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (ftpAdLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityFtpBinding((ConstraintLayout) rootView, flFtpWebAddress, ftpAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
