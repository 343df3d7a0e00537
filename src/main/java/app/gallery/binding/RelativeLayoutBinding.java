/*
 * Gives typed access to the views of the fragment_photos layout, whose root is a RelativeLayout
 * with a back-to-top image, a ScaleRecyclerView, a FastScrollBar, an empty-state view and a nested
 * bottom control bar. The inflate methods create the layout and pass its root to bind. bind finds
 * five views by id in a fixed order, wraps the bottom bar's view in SelectBottomControlBarBinding,
 * and then builds the object. If any lookup returns null, bind stops and throws a
 * NullPointerException that names the missing resource.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.photos.gallery.simple.R;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeLayoutBinding implements ViewBinding {
   /**
    * Layout root. bind casts its argument to RelativeLayout after all five lookups succeed, so a
    * different root class fails with ClassCastException.
    */
   @NonNull
   public final RelativeLayout root;

   @NonNull
   public final AppCompatImageView backTop;

   /**
    * Binding made from the bottom_select_control_bar view; the view itself has no field here.
    */
   @NonNull
   public final SelectBottomControlBarBinding bottomSelectBar;

   @NonNull
   public final View cgalleryNoPhotosLayout;

   @NonNull
   public final ScaleRecyclerView mediaItemRecyclerView;

   @NonNull
   public final FastScrollBar scrollbarLay;

   /**
    * Stores the arguments as given without checks; bind is the path that guarantees none is null.
    */
   public RelativeLayoutBinding(@NonNull RelativeLayout root,
       @NonNull AppCompatImageView backTop, @NonNull SelectBottomControlBarBinding bottomSelectBar,
       @NonNull View cgalleryNoPhotosLayout, @NonNull ScaleRecyclerView mediaItemRecyclerView,
       @NonNull FastScrollBar scrollbarLay) {
     this.root = root;
     this.backTop = backTop;
     this.bottomSelectBar = bottomSelectBar;
     this.cgalleryNoPhotosLayout = cgalleryNoPhotosLayout;
     this.mediaItemRecyclerView = mediaItemRecyclerView;
     this.scrollbarLay = scrollbarLay;
   }

   @Override
   @NonNull
   public View getRoot() {
     return root;
   }

   /**
    * Returns the root typed as RelativeLayout, sparing callers a cast from getRoot's View.
    */
   @NonNull
   public RelativeLayout getRootLayout() {
     return root;
   }

   @NonNull
   public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating against parent with false gives the root parent-compatible layout params yet
     // returns the root itself, the view bind expects.
     View root = inflater.inflate(com.fenvaro.photos.gallery.common.lib.R.layout.fragment_photos, parent, false);
     // parent must be non-null when attachToParent is true, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static RelativeLayoutBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     // A null lookup breaks out to the throw, leaving id on the view that was missing.
     missingId: {
       // back_top comes from the imported R class; the other ids name the library R class in full.
       id = R.id.back_top;
       AppCompatImageView backTop = ViewBindings.findChildViewById(rootView, id);
       if (backTop == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.bottom_select_control_bar;
       View bottomSelectControlBar = ViewBindings.findChildViewById(rootView, id);
       if (bottomSelectControlBar == null) {
         break missingId;
       }
       // Only runs once the bar's view has been found, so the nested bind never gets null from
       // here.
       SelectBottomControlBarBinding bindingBottomSelectControlBar = SelectBottomControlBarBinding.bind(bottomSelectControlBar);

       id = com.fenvaro.photos.gallery.common.lib.R.id.cgallery_no_photos_layout;
       View cgalleryNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryNoPhotosLayout == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.media_item_recycler_view;
       ScaleRecyclerView mediaItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
       if (mediaItemRecyclerView == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.scrollbar_lay;
       FastScrollBar scrollbarLay = ViewBindings.findChildViewById(rootView, id);
       if (scrollbarLay == null) {
         break missingId;
       }

       return new RelativeLayoutBinding((RelativeLayout) rootView, backTop,
           bindingBottomSelectControlBar, cgalleryNoPhotosLayout, mediaItemRecyclerView,
           scrollbarLay);
     }
     // Example: if back_top and the bottom bar are found but cgallery_no_photos_layout is not, id
     // holds that layout's id and the message names it.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
