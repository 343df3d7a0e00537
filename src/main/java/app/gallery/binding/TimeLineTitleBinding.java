package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.photos.gallery.common.lib.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for photos_item_time_line_title. checkBox is an AppCompatImageView, not a CheckBox
 * widget, so it carries no checked state of its own.
 */
public final class TimeLineTitleBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final AppCompatImageView checkBox;

  @n0_2
  public final TextView title;

  public TimeLineTitleBinding(@n0_2 LinearLayout rootView,
      @n0_2 AppCompatImageView checkBox, @n0_2 TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.title = title;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static TimeLineTitleBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static TimeLineTitleBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied via addView after inflation, and a null parent then throws.
    View root = inflater.inflate(R.layout.photos_item_time_line_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static TimeLineTitleBinding bind(@n0_2 View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // check_box is looked up before title, so it is the one named if both are absent.
      id = R.id.check_box;
      AppCompatImageView checkBox = (AppCompatImageView) c_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) c_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TimeLineTitleBinding((LinearLayout) rootView, checkBox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
