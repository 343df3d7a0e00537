package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.preference.PreferenceTitle;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the arrow and title of preference_title, whose root is a PreferenceTitle.
 * ActivityMainBinding uses it for advanced, feedback and rate.
 */
public final class PreferenceTitleBinding implements b_2 {
  @n0_2
  public final PreferenceTitle rootView;

  @n0_2
  public final ImageView preferenceArraw;

  @n0_2
  public final TextView preferenceTitle;

  public PreferenceTitleBinding(@n0_2 PreferenceTitle rootView,
      @n0_2 ImageView preferenceArraw, @n0_2 TextView preferenceTitle) {
    this.rootView = rootView;
    this.preferenceArraw = preferenceArraw;
    this.preferenceTitle = preferenceTitle;
  }

  @Override
  @n0_2
  public PreferenceTitle getRoot() {
    return rootView;
  }

  @n0_2
  public static PreferenceTitleBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PreferenceTitleBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // False here keeps the layout root as the returned view. With attachToParent true and no
    // parent, addView throws.
    View root = inflater.inflate(R.layout.preference_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static PreferenceTitleBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // preference_arraw is spelled as in the layout, and renaming it there changes this field
      // name too.
      id = R.id.preference_arraw;
      ImageView preferenceArraw = (ImageView) c_2.a(rootView, id);
      if (preferenceArraw == null) {
        break missingId;
      }

      id = R.id.preference_title;
      TextView preferenceTitle = (TextView) c_2.a(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of preference_title is not a PreferenceTitle.
      return new PreferenceTitleBinding((PreferenceTitle) rootView, preferenceArraw, preferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
