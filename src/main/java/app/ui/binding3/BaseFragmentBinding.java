/*
 * Holds typed references to the base fragment layout's views: a LinearLayout root with an ad card,
 * empty-data and empty-search placeholders, a loading panel, a drag-select file list, a bottom
 * bar, a progress bar and a toolbar. inflate builds the tree from R.layout.layout_base_fragment
 * and passes it to bind. bind looks up each child by id and throws as soon as one is absent, so a
 * returned binding has every field set. Callers place the tree through getRoot or getRootView,
 * then reach child views through the public final fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kx.tools.base.weight.DragSelectRecyclerView;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class BaseFragmentBinding implements ViewBinding {

  /**
   * getRoot and getRootView both return this object. bind casts the passed view to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardAdBase;

  @NonNull
  public final ImageView emptyDataImg;

  @NonNull
  public final TextView emptyDataText;

  @NonNull
  public final RelativeLayout emptyDataView;

  @NonNull
  public final ImageView emptySearchImg;

  @NonNull
  public final TextView emptySearchText;

  @NonNull
  public final RelativeLayout emptySearchView;

  /**
   * Typed as DragSelectRecyclerView, so the element with this id must be that class or a subclass,
   * or the cast in bind throws.
   */
  @NonNull
  public final DragSelectRecyclerView fileRecycle;

  @NonNull
  public final LinearLayout bottomAllLayout;

  @NonNull
  public final TextView loadingSearchText;

  @NonNull
  public final RelativeLayout loadingSearchView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given, without checks; only the path through bind ensures that they come
   * from one tree and that none is null.
   */
  public BaseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardAdBase, @NonNull ImageView emptyDataImg,
      @NonNull TextView emptyDataText, @NonNull RelativeLayout emptyDataView,
      @NonNull ImageView emptySearchImg, @NonNull TextView emptySearchText,
      @NonNull RelativeLayout emptySearchView, @NonNull DragSelectRecyclerView fileRecycle,
      @NonNull LinearLayout bottomAllLayout, @NonNull TextView loadingSearchText,
      @NonNull RelativeLayout loadingSearchView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardAdBase = cardAdBase;
    this.emptyDataImg = emptyDataImg;
    this.emptyDataText = emptyDataText;
    this.emptyDataView = emptyDataView;
    this.emptySearchImg = emptySearchImg;
    this.emptySearchText = emptySearchText;
    this.emptySearchView = emptySearchView;
    this.fileRecycle = fileRecycle;
    this.bottomAllLayout = bottomAllLayout;
    this.loadingSearchText = loadingSearchText;
    this.loadingSearchView = loadingSearchView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Meets the ViewBinding contract with the same root as getRootView, typed only as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and the caller must
   * add it somewhere itself.
   */
  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so bind still receives the layout's own root rather than the parent.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found, and the message below names it.
    int id;
    // Any failed lookup breaks out of this block, so only a complete set of views reaches the
    // return inside it. Lookups run in a fixed order, and the first absent view in that order is
    // the one reported: if both empty_data_tv and the toolbar are missing, the error names
    // empty_data_tv.
    missingId: {
      id = R.id.card_AD_base_f;
      // findChildViewById searches the children of rootView, not rootView itself. The cast throws
      // ClassCastException if the view it finds has another type.
      LinearLayout cardAdBase = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardAdBase == null) {
        break missingId;
      }

      id = R.id.empty_data_img;
      ImageView emptyDataImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDataImg == null) {
        break missingId;
      }

      id = R.id.empty_data_tv;
      TextView emptyDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDataText == null) {
        break missingId;
      }

      id = R.id.empty_data_view;
      RelativeLayout emptyDataView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.empty_search_img;
      ImageView emptySearchImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptySearchImg == null) {
        break missingId;
      }

      id = R.id.empty_search_tv;
      TextView emptySearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptySearchText == null) {
        break missingId;
      }

      id = R.id.empty_search_view;
      RelativeLayout emptySearchView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView == null) {
        break missingId;
      }

      id = R.id.file_recycle;
      DragSelectRecyclerView fileRecycle = (DragSelectRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fileRecycle == null) {
        break missingId;
      }

      id = R.id.layout_bottom_all;
      LinearLayout bottomAllLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomAllLayout == null) {
        break missingId;
      }

      id = R.id.loading_search_tv;
      TextView loadingSearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingSearchText == null) {
        break missingId;
      }

      id = R.id.loading_search_view;
      RelativeLayout loadingSearchView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingSearchView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id comes from the com.almero.rxutils R class, not the app's own, so the layout must use
      // that resource.
      id = com.almero.rxutils.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root; any other root type throws here, even after every
      // child was found.
      return new BaseFragmentBinding((LinearLayout) rootView, cardAdBase, emptyDataImg,
          emptyDataText, emptyDataView, emptySearchImg, emptySearchText, emptySearchView,
          fileRecycle, bottomAllLayout, loadingSearchText, loadingSearchView, progressBar, toolbar);
    }
    // getResourceName returns the package:type/entry form, so a missing progress bar produces a
    // message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
