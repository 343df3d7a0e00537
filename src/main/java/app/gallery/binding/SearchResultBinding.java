/*
 * Holds typed references to the views of the fragment_search_result layout: a RelativeLayout root
 * and seven required children. Either inflate overload builds the view tree and hands it to bind.
 * bind can also be called on a tree that is already inflated. It finds each child by id and passes
 * them all to the constructor, which sets the final fields once. A binding therefore reflects the
 * tree it was built from, and bind throws rather than return a binding with a null field.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnMore;

  @NonNull
  public final View cgalleryNoPhotosLayout;

  @NonNull
  public final FrameLayout itemSearchResultContainer;

  @NonNull
  public final LinearLayout resultCountLayout;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final LinearLayout searchHasResultLayout;

  @NonNull
  public final AppCompatTextView tvResultCount;

  public SearchResultBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView btnMore,
      @NonNull View cgalleryNoPhotosLayout, @NonNull FrameLayout itemSearchResultContainer,
      @NonNull LinearLayout resultCountLayout, @NonNull RecyclerView rvSearchResult,
      @NonNull LinearLayout searchHasResultLayout, @NonNull AppCompatTextView tvResultCount) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cgalleryNoPhotosLayout = cgalleryNoPhotosLayout;
    this.itemSearchResultContainer = itemSearchResultContainer;
    this.resultCountLayout = resultCountLayout;
    this.rvSearchResult = rvSearchResult;
    this.searchHasResultLayout = searchHasResultLayout;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, after inflation, so the inflater itself never attaches the tree.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order. If btn_more is found but cgallery_no_photos_layout is not, id
    // still holds R.id.cgallery_no_photos_layout when the block is left, so that id goes into the
    // message. No later child is searched.
    missingId: {
      id = R.id.btn_more;
      AppCompatTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cgallery_no_photos_layout;
      View cgalleryNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (cgalleryNoPhotosLayout == null) {
        break missingId;
      }

      id = R.id.item_search_result_container;
      FrameLayout itemSearchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultContainer == null) {
        break missingId;
      }

      id = R.id.result_count_layout;
      LinearLayout resultCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultCountLayout == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_has_result_layout;
      LinearLayout searchHasResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHasResultLayout == null) {
        break missingId;
      }

      id = R.id.tv_result_count;
      AppCompatTextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after every child was already found.
      return new SearchResultBinding((RelativeLayout) rootView, btnMore, cgalleryNoPhotosLayout,
          itemSearchResultContainer, resultCountLayout, rvSearchResult, searchHasResultLayout,
          tvResultCount);
    }
    // This is reached only through a break, so id is the first missing child's id. getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
