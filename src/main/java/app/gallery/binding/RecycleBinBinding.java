/*
 * Gives typed access to the views of the fragment_recycler_bin layout, with a Toolbar, text views,
 * a ScaleRecyclerView with a FastScrollBar, frame layouts, a GiftSwitchView, a nested bottom
 * control bar and a MarqueeTextView hint. The inflate methods create the layout and give its root
 * to bind. bind checks the same view ids in the same order as PrivateBinding, except that the
 * fifth lookup uses cgallery_recycleBin_hint and expects a MarqueeTextView. It converts the bottom
 * bar's view into a SelectBottomControlBarBinding. Any missing view stops the sequence and raises
 * a NullPointerException that names its resource. All fields are final and filled once through the
 * constructor.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.simple.R;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;
import com.fenvaro.ui.cast.widget.MarqueeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleBinBinding implements ViewBinding {
   /**
    * Layout root, obtained by casting the view passed to bind to ConstraintLayout after all child
    * lookups succeed.
    */
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final AppCompatImageView backTop;

   /**
    * Wraps the view with id bottom_select_control_bar through SelectBottomControlBarBinding.bind;
    * the raw view is not stored here.
    */
   @NonNull
   public final SelectBottomControlBarBinding bottomSelectBar;

   @NonNull
   public final View cgalleryNoPhotosLayout;

   /**
    * Declared as MarqueeTextView, so the layout's view with this id must be that class or the
    * lookup assignment in bind fails with ClassCastException.
    */
   @NonNull
   public final MarqueeTextView cgalleryRecycleBinHint;

   @NonNull
   public final Toolbar childrenToolbar;

   @NonNull
   public final FrameLayout collapsibleBannerAdLayout;

   @NonNull
   public final FrameLayout galleryBannerAd;

   @NonNull
   public final GiftSwitchView ivGiftCover;

   @NonNull
   public final ScaleRecyclerView mediaItemRecyclerView;

   @NonNull
   public final FastScrollBar scrollbarLay;

   @NonNull
   public final View selectTopBar;

   @NonNull
   public final AppCompatTextView tvSubtitle;

   @NonNull
   public final AppCompatTextView tvTitle;

   /**
    * Copies each argument into its field with no checks; direct callers must provide every view
    * and a ready bottom bar binding.
    */
   public RecycleBinBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backTop,
       @NonNull SelectBottomControlBarBinding bottomSelectBar,
       @NonNull View cgalleryNoPhotosLayout,
       @NonNull MarqueeTextView cgalleryRecycleBinHint, @NonNull Toolbar childrenToolbar,
       @NonNull FrameLayout collapsibleBannerAdLayout, @NonNull FrameLayout galleryBannerAd,
       @NonNull GiftSwitchView ivGiftCover, @NonNull ScaleRecyclerView mediaItemRecyclerView,
       @NonNull FastScrollBar scrollbarLay, @NonNull View selectTopBar,
       @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
     this.root = root;
     this.backTop = backTop;
     this.bottomSelectBar = bottomSelectBar;
     this.cgalleryNoPhotosLayout = cgalleryNoPhotosLayout;
     this.cgalleryRecycleBinHint = cgalleryRecycleBinHint;
     this.childrenToolbar = childrenToolbar;
     this.collapsibleBannerAdLayout = collapsibleBannerAdLayout;
     this.galleryBannerAd = galleryBannerAd;
     this.ivGiftCover = ivGiftCover;
     this.mediaItemRecyclerView = mediaItemRecyclerView;
     this.scrollbarLay = scrollbarLay;
     this.selectTopBar = selectTopBar;
     this.tvSubtitle = tvSubtitle;
     this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public View getRoot() {
     return root;
   }

   /**
    * Same object as getRoot, typed as ConstraintLayout so callers need not cast.
    */
   @NonNull
   public ConstraintLayout getRootLayout() {
     return root;
   }

   @NonNull
   public static RecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent, so the root receives no container layout params and stays detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static RecycleBinBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with parent but false gives layout params sized for parent while returning the
     // layout root itself for bind, not the parent.
     View root = inflater.inflate(com.fenvaro.photos.gallery.common.lib.R.layout.fragment_recycler_bin, parent, false);
     // Requires a non-null parent whenever attachToParent is true, because addView is called on it
     // directly.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static RecycleBinBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     // A null result from any lookup jumps past the return to the throw, where id identifies the
     // missing view.
     missingId: {
       // Only this id comes from the imported R class; the rest name the library R class in full,
       // and both yield int ids used the same way.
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
       // Reached only when the bar's view exists, so the nested bind always gets a non-null view
       // from here.
       SelectBottomControlBarBinding bindingBottomSelectControlBar = SelectBottomControlBarBinding.bind(bottomSelectControlBar);

       id = com.fenvaro.photos.gallery.common.lib.R.id.cgallery_no_photos_layout;
       View cgalleryNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryNoPhotosLayout == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.cgallery_recycleBin_hint;
       // This lookup is where this class differs from the private-screen binding: a different id
       // and the MarqueeTextView type.
       MarqueeTextView cgalleryRecycleBinHint = ViewBindings.findChildViewById(rootView, id);
       if (cgalleryRecycleBinHint == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.children_toolbar;
       Toolbar childrenToolbar = ViewBindings.findChildViewById(rootView, id);
       if (childrenToolbar == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.collapsible_banner_ad_layout;
       FrameLayout collapsibleBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
       if (collapsibleBannerAdLayout == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.gallery_bannerAd;
       FrameLayout galleryBannerAd = ViewBindings.findChildViewById(rootView, id);
       if (galleryBannerAd == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.iv_gift_cover;
       GiftSwitchView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
       if (ivGiftCover == null) {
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

       id = com.fenvaro.photos.gallery.common.lib.R.id.select_top_bar;
       View selectTopBar = ViewBindings.findChildViewById(rootView, id);
       if (selectTopBar == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.tv_subtitle;
       AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
       if (tvSubtitle == null) {
         break missingId;
       }

       id = com.fenvaro.photos.gallery.common.lib.R.id.tv_title;
       AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       // The nested binding, not the bar view, fills the bottomSelectBar slot, and arguments
       // follow the constructor's parameter order.
       return new RecycleBinBinding((ConstraintLayout) rootView, backTop,
           bindingBottomSelectControlBar, cgalleryNoPhotosLayout, cgalleryRecycleBinHint,
           childrenToolbar, collapsibleBannerAdLayout, galleryBannerAd, ivGiftCover,
           mediaItemRecyclerView, scrollbarLay, selectTopBar, tvSubtitle, tvTitle);
     }
     // Example: if cgallery_no_photos_layout is found but cgallery_recycleBin_hint is not, id
     // holds the hint's id and the exception message names that resource.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
