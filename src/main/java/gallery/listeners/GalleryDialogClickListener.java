/*
 * Dialog click listener that passes each dialog and button index to the static
 * GalleryVideoView.onDialogClick. Both of its constructors do nothing.
 */
package gallery.listeners;

import android.content.DialogInterface;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

public final class GalleryDialogClickListener implements DialogInterface.OnClickListener {

   public GalleryDialogClickListener() {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GalleryVideoView.onDialogClick(dialog, which);
   }

   public GalleryDialogClickListener(int i) {
   }
}
