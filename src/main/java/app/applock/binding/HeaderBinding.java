/*
 * Binds the header layout, whose root is a RelativeLayout, and gives callers typed references to
 * its nine children. These are a search field of the custom MyEditText type, two image buttons, a
 * search container, three relative layouts, a back image and a title text. Construction goes
 * through inflate, which defers to bind, or through bind alone on an existing view. bind looks the
 * children up in a fixed order and stops at the first one that is missing. Every field is final,
 * so the binding keeps the same views for its whole life.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.MyEditText;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as the custom MyEditText, so bind's generic lookup returns that type and needs no
   * explicit cast.
   */
  @NonNull
  public final MyEditText etSearch;

  @NonNull
  public final ImageButton iBtnMenu;

  @NonNull
  public final ImageButton iBtnSearch;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rly;

  @NonNull
  public final RelativeLayout rlyBack;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the same order as the fields, which is also the order in which bind finds the
   * views.
   */
  public HeaderBinding(@NonNull RelativeLayout rootView, @NonNull MyEditText etSearch,
      @NonNull ImageButton iBtnMenu, @NonNull ImageButton iBtnSearch, @NonNull LinearLayout lySearch,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rly, @NonNull RelativeLayout rlyBack,
      @NonNull ImageView searchBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iBtnMenu = iBtnMenu;
    this.iBtnSearch = iBtnSearch;
    this.lySearch = lySearch;
    this.rl2 = rl2;
    this.rly = rly;
    this.rlyBack = rlyBack;
    this.searchBack = searchBack;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource fixes the view tree, so bind only works if every id it asks for exists
    // in header.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run top to bottom, and the first null one breaks out. For example, if et_search
    // and iBtn_menu are found but iBtn_search is not, id still equals R.id.iBtn_search when the
    // block exits. The message then names that id, and the checks after it never run.
    missingId: {
      id = R.id.et_search;
      MyEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iBtn_menu;
      ImageButton iBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (iBtnMenu == null) {
        break missingId;
      }

      id = R.id.iBtn_search;
      ImageButton iBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (iBtnSearch == null) {
        break missingId;
      }

      id = R.id.ly_search;
      LinearLayout lySearch = ViewBindings.findChildViewById(rootView, id);
      if (lySearch == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rly;
      RelativeLayout rly = ViewBindings.findChildViewById(rootView, id);
      if (rly == null) {
        break missingId;
      }

      id = R.id.rly_back;
      RelativeLayout rlyBack = ViewBindings.findChildViewById(rootView, id);
      if (rlyBack == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null views, which is what
      // lets the fields carry the @NonNull annotation.
      return new HeaderBinding((RelativeLayout) rootView, etSearch, iBtnMenu, iBtnSearch, lySearch,
          rl2, rly, rlyBack, searchBack, title);
    }
    // The block either returns or breaks, so this code runs only on the missing-view path. The
    // message is built by joining the fixed prefix with the resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
