/*
 * Gives typed access to the views of the fragment_picker layout, so callers reach them without
 * repeated id lookups. The inflate methods create the layout and pass its root to bind; bind can
 * also be called on a root inflated elsewhere. bind looks up eight child views by id in a fixed
 * order and builds the object only when every one is found. The first missing view stops the
 * lookups and raises a NullPointerException that names its resource. Every field is final and set
 * once in the constructor, so an instance does not change after bind returns.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.common.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumPickerBinding implements ViewBinding {
   /**
    * Top view of the layout. bind casts whatever root it receives to LinearLayout, so a root of
    * another type fails with ClassCastException, and only after all eight children were found.
    */
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final RecyclerView albumList;

   @NonNull
   public final AppCompatTextView cgalleryAlbumPickerTitle;

   @NonNull
   public final AppCompatImageView cgalleryMultiPickerBackBtn;

   @NonNull
   public final AppCompatTextView cgalleryMultiPickerOk;

   @NonNull
   public final AppCompatTextView cgalleryMultiPickerTips;

   @NonNull
   public final AppCompatTextView cgalleryMultiPickerTitle;

   @NonNull
   public final FrameLayout container;

   @NonNull
   public final ConstraintLayout pickerTitleLayout;

   /**
    * Stores the views exactly as given and does no lookup or null check, so a caller using it
    * directly instead of bind must supply each view itself.
    */
   public AlbumPickerBinding(@NonNull LinearLayout root, @NonNull RecyclerView albumList,
       @NonNull AppCompatTextView cgalleryAlbumPickerTitle,
       @NonNull AppCompatImageView cgalleryMultiPickerBackBtn,
       @NonNull AppCompatTextView cgalleryMultiPickerOk,
       @NonNull AppCompatTextView cgalleryMultiPickerTips,
       @NonNull AppCompatTextView cgalleryMultiPickerTitle, @NonNull FrameLayout container,
       @NonNull ConstraintLayout pickerTitleLayout) {
     this.root = root;
     this.albumList = albumList;
     this.cgalleryAlbumPickerTitle = cgalleryAlbumPickerTitle;
     this.cgalleryMultiPickerBackBtn = cgalleryMultiPickerBackBtn;
     this.cgalleryMultiPickerOk = cgalleryMultiPickerOk;
     this.cgalleryMultiPickerTips = cgalleryMultiPickerTips;
     this.cgalleryMultiPickerTitle = cgalleryMultiPickerTitle;
     this.container = container;
     this.pickerTitleLayout = pickerTitleLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
     return root;
   }

   /**
    * Returns the same object as getRoot, typed as LinearLayout so callers can use layout methods
    * without casting.
    */
   @NonNull
   public LinearLayout getRootLayout() {
     return root;
   }

   @NonNull
   public static AlbumPickerBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent the root gets no layout params from a container and is attached nowhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AlbumPickerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent lets the inflater build layout params suited to it, while false makes the
     // inflater return the layout root itself rather than the parent, which is the view bind
     // expects.
     View root = inflater.inflate(R.layout.fragment_picker, parent, false);
     // When attachToParent is true, parent must be non-null, because addView is called on it
     // directly.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AlbumPickerBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     // Labeled block: each failed lookup breaks out to the throw below with id still holding the
     // id that was not found, and reaching the return means every view was present.
     missingId: {
       id = R.id.album_list;
       // A view that has this id but a different class fails with ClassCastException at this
       // assignment rather than with the missing-view message.
       RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
       if (albumList == null) {
         break missingId;
       }

       id = R.id.cgallery_album_picker_title;
       AppCompatTextView cgalleryAlbumPickerTitle = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryAlbumPickerTitle == null) {
         break missingId;
       }

       id = R.id.cgallery_multi_picker_back_btn;
       AppCompatImageView cgalleryMultiPickerBackBtn = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryMultiPickerBackBtn == null) {
         break missingId;
       }

       id = R.id.cgallery_multi_picker_ok;
       AppCompatTextView cgalleryMultiPickerOk = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryMultiPickerOk == null) {
         break missingId;
       }

       id = R.id.cgallery_multi_picker_tips;
       AppCompatTextView cgalleryMultiPickerTips = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryMultiPickerTips == null) {
         break missingId;
       }

       id = R.id.cgallery_multi_picker_title;
       AppCompatTextView cgalleryMultiPickerTitle = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryMultiPickerTitle == null) {
         break missingId;
       }

       id = R.id.container;
       FrameLayout container = ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = R.id.picker_title_layout;
       ConstraintLayout pickerTitleLayout = ViewBindings.findChildViewById(rootView, id);
       if (pickerTitleLayout == null) {
         break missingId;
       }

       return new AlbumPickerBinding((LinearLayout) rootView, albumList, cgalleryAlbumPickerTitle,
           cgalleryMultiPickerBackBtn, cgalleryMultiPickerOk, cgalleryMultiPickerTips,
           cgalleryMultiPickerTitle, container, pickerTitleLayout);
     }
     // Example: if album_list and cgallery_album_picker_title are found but
     // cgallery_multi_picker_back_btn is not, id holds the back button's id here and the message
     // names that resource.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
