/*
 * Wraps the preference_titlesummary layout, rooted at a PreferenceTitleSummary view, exposing an
 * ImageView and two TextViews for summary and title. ActivityMainBinding.bind calls this bind for
 * its swipe_open_type and swipe_version children. A missing child inside either one makes the
 * outer bind throw with this class's message.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.preference.PreferenceTitleSummary;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceTitleSummaryBinding implements ViewBinding {
  @NonNull
  public final PreferenceTitleSummary rootView;

  @NonNull
  public final ImageView preferenceArraw;

  @NonNull
  public final TextView preferenceSummary;

  @NonNull
  public final TextView preferenceTitle;

  public PreferenceTitleSummaryBinding(@NonNull PreferenceTitleSummary rootView,
      @NonNull ImageView preferenceArraw, @NonNull TextView preferenceSummary,
      @NonNull TextView preferenceTitle) {
    this.rootView = rootView;
    this.preferenceArraw = preferenceArraw;
    this.preferenceSummary = preferenceSummary;
    this.preferenceTitle = preferenceTitle;
  }

  @Override
  @NonNull
  public PreferenceTitleSummary getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceTitleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceTitleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind casts,
    // while a non-null parent still sets layout params. attachToParent true requires that parent.
    View root = inflater.inflate(R.layout.preference_titlesummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceTitleSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is arrow image, summary, title; the first absent id in that sequence is the one
      // reported.
      id = R.id.preference_arraw;
      ImageView preferenceArraw = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (preferenceArraw == null) {
        break missingId;
      }

      id = R.id.preference_summary;
      TextView preferenceSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preferenceSummary == null) {
        break missingId;
      }

      // preference_title is also used by PreferenceTitleBinding and PreferenceCategoryBinding. It
      // is resolved here only under this root, so each binding gets the TextView from its own
      // tree.
      id = R.id.preference_title;
      TextView preferenceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      // The root must be a PreferenceTitleSummary or this cast throws ClassCastException.
      return new PreferenceTitleSummaryBinding((PreferenceTitleSummary) rootView, preferenceArraw,
          preferenceSummary, preferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
