/*
 * View binding for layout_storage_fragment, which gathers the toolbar, the sort and add-folder
 * icons, an ad container, the path views, the drag-select list and two empty-state panels into
 * final fields. Inflation always ends in bind, which looks up fourteen children in a fixed order.
 * The first child that is not found stops the search, and a NullPointerException names its
 * resource id; the binding is built only when all fourteen are present. The ids come from three R
 * classes: the imported com.fenvaro.videolibrary R for ad_layout, com.almero.rxutils R for toolbar
 * and the app's R for the rest.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.videolibrary.R;
import com.kx.tools.base.weight.DragSelectRecyclerView;

import filemanager.tools.fenvaro.net.filemanager.View.PathView;

public final class LayoutStorageFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView addFolderImage;

  @NonNull
  public final ImageView emptyDataImage;

  @NonNull
  public final TextView emptyDataText;

  @NonNull
  public final RelativeLayout emptyDataView;

  @NonNull
  public final ImageView emptySearchImage;

  @NonNull
  public final TextView emptySearchText;

  @NonNull
  public final RelativeLayout emptySearchView;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final RecyclerView pathRecycler;

  @NonNull
  public final PathView storagePathView;

  @NonNull
  public final HorizontalScrollView storagePathScroll;

  @NonNull
  public final DragSelectRecyclerView storageRecycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the root and the fourteen children; bind passes them in this declaration order.
   */
  public LayoutStorageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull ImageView addFolderImage,
      @NonNull ImageView emptyDataImage, @NonNull TextView emptyDataText,
      @NonNull RelativeLayout emptyDataView, @NonNull ImageView emptySearchImage,
      @NonNull TextView emptySearchText, @NonNull RelativeLayout emptySearchView,
      @NonNull ImageView sortImage, @NonNull RecyclerView pathRecycler,
      @NonNull PathView storagePathView, @NonNull HorizontalScrollView storagePathScroll,
      @NonNull DragSelectRecyclerView storageRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.addFolderImage = addFolderImage;
    this.emptyDataImage = emptyDataImage;
    this.emptyDataText = emptyDataText;
    this.emptyDataView = emptyDataView;
    this.emptySearchImage = emptySearchImage;
    this.emptySearchText = emptySearchText;
    this.emptySearchView = emptySearchView;
    this.sortImage = sortImage;
    this.pathRecycler = pathRecycler;
    this.storagePathView = storagePathView;
    this.storagePathScroll = storagePathScroll;
    this.storageRecycler = storageRecycler;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStorageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStorageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with the app's R because the unqualified R in this file is the
    // imported com.fenvaro.videolibrary R.
    View root = inflater.inflate(filemanager.tools.fenvaro.net.filemanager.R.layout.layout_storage_fragment,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStorageFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so an early exit from the block leaves it on the view that
    // was missing; for example, if rv_path is absent, the views up to iv_sort were found and the
    // exception names rv_path.
    int id;
    missingId: {
      // This unqualified R is the imported com.fenvaro.videolibrary R.
      id = R.id.ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.add_floder;
      ImageView addFolderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addFolderImage == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.empty_data_img;
      ImageView emptyDataImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDataImage == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.empty_data_tv;
      TextView emptyDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDataText == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.empty_data_view;
      RelativeLayout emptyDataView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.empty_search_img;
      ImageView emptySearchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptySearchImage == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.empty_search_tv;
      TextView emptySearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptySearchText == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.empty_search_view;
      RelativeLayout emptySearchView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.iv_sort;
      ImageView sortImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.rv_path;
      RecyclerView pathRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pathRecycler == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.storage_path_llt;
      // The cast expects storage_path_llt to be a PathView; a view of another type there fails
      // with ClassCastException instead of the missing-id exception.
      PathView storagePathView = (PathView) ViewBindings.findChildViewById(rootView, id);
      if (storagePathView == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.storage_path_slt;
      HorizontalScrollView storagePathScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (storagePathScroll == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.storage_recycle;
      // storage_recycle must be a DragSelectRecyclerView for this cast to succeed; a plain
      // RecyclerView there would throw ClassCastException.
      DragSelectRecyclerView storageRecycler = (DragSelectRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (storageRecycler == null) {
        break missingId;
      }

      // The toolbar id is read from com.almero.rxutils.R and not from the app's R.
      id = com.almero.rxutils.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new LayoutStorageFragmentBinding((LinearLayout) rootView, adLayout, addFolderImage,
          emptyDataImage, emptyDataText, emptyDataView, emptySearchImage, emptySearchText,
          emptySearchView, sortImage, pathRecycler, storagePathView, storagePathScroll,
          storageRecycler, toolbar);
    }
    // Reached through any break above, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
