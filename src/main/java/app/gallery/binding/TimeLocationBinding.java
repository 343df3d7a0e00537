/*
 * Binds the fragment_time_location layout: a LinearLayout root with two title text views, each
 * inside its own RelativeLayout, two more text views and two RecyclerViews. inflate builds the
 * tree and passes it to bind. bind looks up the children by id in a fixed order and either returns
 * a binding with every field set or throws, naming the first absent id. The container field is not
 * a separate child; it is the root itself, so container and rootView refer to the same view.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;

public final class TimeLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView locationMore;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView timeMore;

  @NonNull
  public final AppCompatTextView tvTitleLocation;

  @NonNull
  public final RelativeLayout tvTitleLocationLayout;

  @NonNull
  public final AppCompatTextView tvTitleTime;

  @NonNull
  public final RelativeLayout tvTitleTimeLayout;

  public TimeLocationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView locationMore,
      @NonNull RecyclerView rvLocation, @NonNull RecyclerView rvTime,
      @NonNull LinearLayout container, @NonNull AppCompatTextView timeMore,
      @NonNull AppCompatTextView tvTitleLocation, @NonNull RelativeLayout tvTitleLocationLayout,
      @NonNull AppCompatTextView tvTitleTime, @NonNull RelativeLayout tvTitleTimeLayout) {
    this.rootView = rootView;
    this.locationMore = locationMore;
    this.rvLocation = rvLocation;
    this.rvTime = rvTime;
    this.container = container;
    this.timeMore = timeMore;
    this.tvTitleLocation = tvTitleLocation;
    this.tvTitleLocationLayout = tvTitleLocationLayout;
    this.tvTitleTime = tvTitleTime;
    this.tvTitleTimeLayout = tvTitleTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order decides the message. If rv_location is missing, the block breaks before rv_time or any
    // title view is checked, so only rv_location is reported even when others are absent too.
    missingId: {
      id = R.id.location_more;
      AppCompatTextView locationMore = ViewBindings.findChildViewById(rootView, id);
      if (locationMore == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.rv_time;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      // container is the root view itself, taken without an id lookup, so it can never be the
      // cause of a missing-view error. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.time_more;
      AppCompatTextView timeMore = ViewBindings.findChildViewById(rootView, id);
      if (timeMore == null) {
        break missingId;
      }

      id = R.id.tv_title_location;
      AppCompatTextView tvTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      id = R.id.tv_title_location_layout;
      RelativeLayout tvTitleLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocationLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      AppCompatTextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_title_time_layout;
      RelativeLayout tvTitleTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeLayout == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and container fields hold the same object.
      return new TimeLocationBinding((LinearLayout) rootView, locationMore, rvLocation, rvTime,
          container, timeMore, tvTitleLocation, tvTitleLocationLayout, tvTitleTime,
          tvTitleTimeLayout);
    }
    // Only a break reaches this point, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
