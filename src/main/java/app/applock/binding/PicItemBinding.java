/*
 * Holds typed references into the pic_item layout: a LinearLayout root with four TextViews, three
 * ImageViews and a RelativeLayout. Either inflate overload ends in bind. bind resolves all eight
 * children by ID in a fixed sequence and constructs the binding only after the last one succeeds.
 * Every field is final and checked non-null, so callers can use any field without null checks, but
 * each newly inflated view tree needs its own binding.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class PicItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView captureTime;

  @NonNull
  public final ImageView captureIcon;

  @NonNull
  public final TextView capturedAppName;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView whoText;

  public PicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView captureTime,
      @NonNull ImageView captureIcon, @NonNull TextView capturedAppName, @NonNull TextView data,
      @NonNull ImageView ivDelete, @NonNull ImageView pic, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView whoText) {
    this.rootView = rootView;
    this.captureTime = captureTime;
    this.captureIcon = captureIcon;
    this.capturedAppName = capturedAppName;
    this.data = data;
    this.ivDelete = ivDelete;
    this.pic = pic;
    this.relativeLayout = relativeLayout;
    this.whoText = whoText;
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
  public static PicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but no attaching, the root gets LayoutParams generated from that parent while
    // staying detached; this is the form to use when other code adds the view later.
    View root = inflater.inflate(R.layout.pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicItemBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to report the missing ID.
    int id;
    missingId: {
      // If this first ID is missing, id already holds it when the break happens, so the message
      // names it even though no other lookup has run.
      id = R.id.captrue_time;
      TextView captureTime = ViewBindings.findChildViewById(rootView, id);
      if (captureTime == null) {
        break missingId;
      }

      id = R.id.capture_icon;
      ImageView captureIcon = ViewBindings.findChildViewById(rootView, id);
      if (captureIcon == null) {
        break missingId;
      }

      id = R.id.captured_appname;
      TextView capturedAppName = ViewBindings.findChildViewById(rootView, id);
      if (capturedAppName == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      // A break from any step leaves the views found so far unused; nothing is partially
      // constructed.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.who;
      TextView whoText = ViewBindings.findChildViewById(rootView, id);
      if (whoText == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check. A root of another type throws
      // ClassCastException even though every child was found.
      return new PicItemBinding((LinearLayout) rootView, captureTime, captureIcon, capturedAppName,
          data, ivDelete, pic, relativeLayout, whoText);
    }
    // The message is "Missing required view with ID: " followed by the package:id/name form of the
    // ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
