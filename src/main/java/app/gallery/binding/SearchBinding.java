/*
 * Gives typed access to the views of the fragment_search layout: a back button, a clear button, a
 * text field and the layouts around them. The inflate methods create the layout and pass its root
 * to bind. bind looks up six views by id in a fixed order, all from a single R class, and casts
 * the root to ConstraintLayout only after every lookup succeeds. The first missing view ends the
 * sequence with a NullPointerException that names its resource.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.common.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding implements ViewBinding {
   /**
    * Layout root; bind casts its argument to ConstraintLayout, so another root class fails with
    * ClassCastException once all six children are found.
    */
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final AppCompatImageButton btnBack;

   @NonNull
   public final AppCompatImageButton btnClearSearch;

   @NonNull
   public final AppCompatEditText edtSearch;

   @NonNull
   public final LinearLayout searchBar;

   @NonNull
   public final FrameLayout searchContainer;

   @NonNull
   public final LinearLayout searchEditLayout;

   /**
    * Assigns the arguments directly with no null checks; only bind guarantees that each view was
    * found.
    */
   public SearchBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageButton btnBack,
       @NonNull AppCompatImageButton btnClearSearch, @NonNull AppCompatEditText edtSearch,
       @NonNull LinearLayout searchBar, @NonNull FrameLayout searchContainer,
       @NonNull LinearLayout searchEditLayout) {
     this.root = root;
     this.btnBack = btnBack;
     this.btnClearSearch = btnClearSearch;
     this.edtSearch = edtSearch;
     this.searchBar = searchBar;
     this.searchContainer = searchContainer;
     this.searchEditLayout = searchEditLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
     return root;
   }

   /**
    * Returns the root typed as ConstraintLayout so callers avoid casting getRoot's View.
    */
   @NonNull
   public ConstraintLayout getRootLayout() {
     return root;
   }

   @NonNull
   public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
     // Passing parent with false builds layout params for parent while returning the layout root
     // itself, which bind requires.
     View root = inflater.inflate(R.layout.fragment_search, parent, false);
     // When attachToParent is true parent must be non-null, because addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SearchBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     // Any null lookup breaks to the throw below with id still set to the view not found.
     missingId: {
       id = R.id.btn_back;
       AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btn_clear_search;
       AppCompatImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
       if (btnClearSearch == null) {
         break missingId;
       }

       id = R.id.edt_search;
       // A view with this id that is not an AppCompatEditText fails with ClassCastException here,
       // not with the missing-view message.
       AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
       if (edtSearch == null) {
         break missingId;
       }

       id = R.id.search_bar;
       LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
       if (searchBar == null) {
         break missingId;
       }

       id = R.id.search_container;
       FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
       if (searchContainer == null) {
         break missingId;
       }

       id = R.id.search_edit_layout;
       LinearLayout searchEditLayout = ViewBindings.findChildViewById(rootView, id);
       if (searchEditLayout == null) {
         break missingId;
       }

       return new SearchBinding((ConstraintLayout) rootView, btnBack, btnClearSearch, edtSearch,
           searchBar, searchContainer, searchEditLayout);
     }
     // Example: if btn_back is found but btn_clear_search is not, id holds the clear button's id
     // and the message names that resource.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
