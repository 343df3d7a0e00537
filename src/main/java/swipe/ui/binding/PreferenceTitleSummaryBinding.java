package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.preference.PreferenceTitleSummary;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the arrow, summary and title of preference_titlesummary, whose root is a
 * PreferenceTitleSummary. ActivityMainBinding uses it for open type and version.
 */
public final class PreferenceTitleSummaryBinding implements b_2 {
  @n0_2
  public final PreferenceTitleSummary rootView;

  @n0_2
  public final ImageView preferenceArraw;

  @n0_2
  public final TextView preferenceSummary;

  @n0_2
  public final TextView preferenceTitle;

  public PreferenceTitleSummaryBinding(@n0_2 PreferenceTitleSummary rootView,
      @n0_2 ImageView preferenceArraw, @n0_2 TextView preferenceSummary,
      @n0_2 TextView preferenceTitle) {
    this.rootView = rootView;
    this.preferenceArraw = preferenceArraw;
    this.preferenceSummary = preferenceSummary;
    this.preferenceTitle = preferenceTitle;
  }

  @Override
  @n0_2
  public PreferenceTitleSummary getRoot() {
    return rootView;
  }

  @n0_2
  public static PreferenceTitleSummaryBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PreferenceTitleSummaryBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The returned view must stay the layout root for the cast in bind, so attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.preference_titlesummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static PreferenceTitleSummaryBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All three views are required. Ids are checked arrow, summary, title, and only the first
      // missing one is reported.
      id = R.id.preference_arraw;
      ImageView preferenceArraw = (ImageView) c_2.a(rootView, id);
      if (preferenceArraw == null) {
        break missingId;
      }

      id = R.id.preference_summary;
      TextView preferenceSummary = (TextView) c_2.a(rootView, id);
      if (preferenceSummary == null) {
        break missingId;
      }

      id = R.id.preference_title;
      TextView preferenceTitle = (TextView) c_2.a(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of preference_titlesummary is not a
      // PreferenceTitleSummary.
      return new PreferenceTitleSummaryBinding((PreferenceTitleSummary) rootView, preferenceArraw,
          preferenceSummary, preferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
