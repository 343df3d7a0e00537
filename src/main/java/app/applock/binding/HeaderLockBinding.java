/*
 * Holds typed references to the views of the header_lock layout so callers avoid repeated ID
 * lookups. Callers either inflate the layout, which hands the new root to bind, or call bind on a
 * root they already have. bind looks up nine required children by ID in a fixed order and builds
 * the immutable holder only when every one is found. The first missing view stops the lookups and
 * raises a NullPointerException naming its resource, so a layout edit that drops or retypes an ID
 * fails at bind time rather than later.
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

public final class HeaderLockBinding implements ViewBinding {
  /**
   * Root of the layout: the same object given to bind, cast to RelativeLayout, and what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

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

  public HeaderLockBinding(@NonNull RelativeLayout rootView, @NonNull MyEditText etSearch,
      @NonNull ImageButton iBtnMenu, @NonNull ImageButton iBtnSearch,
      @NonNull LinearLayout lySearch, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rly,
      @NonNull RelativeLayout rlyBack, @NonNull ImageView searchBack, @NonNull TextView title) {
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
  public static HeaderLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with a null parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so the
    // inflated root is what gets bound either way. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.header_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLockBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup failed. For example, if iBtn_search is absent, the lookups stop there and the
    // message names iBtn_search, not title.
    int id;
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

      return new HeaderLockBinding((RelativeLayout) rootView, etSearch, iBtnMenu, iBtnSearch,
          lySearch, rl2, rly, rlyBack, searchBack, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
