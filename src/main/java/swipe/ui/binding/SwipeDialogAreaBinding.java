/*
 * Wraps the swipe_dialog_area layout: a LinearLayout root with a title TextView, a LinearLayout
 * content list, a SeekBarCompat and two Buttons. inflate builds the tree and passes the root to
 * bind. bind resolves the five children by id in a fixed order and returns a binding of fixed
 * references, or throws with the resource name of the first child not found. Each binding refers
 * only to views of its own tree.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.SeekBarCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeDialogAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final LinearLayout dialogContentList;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final SeekBarCompat materialSeekBar;

  public SwipeDialogAreaBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCancel,
      @NonNull LinearLayout dialogContentList, @NonNull Button dialogOk,
      @NonNull TextView dialogTitle, @NonNull SeekBarCompat materialSeekBar) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogContentList = dialogContentList;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
    this.materialSeekBar = materialSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeDialogAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeDialogAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the LinearLayout root that bind casts, while a given
    // parent still sets layout params. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.swipe_dialog_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeDialogAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is cancel, content list, ok, title, seek bar. With dialog_ok and materialSeekBar
      // both absent, the block exits at dialog_ok and reports that id.
      id = R.id.dialog_cancel;
      Button dialogCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_content_list;
      LinearLayout dialogContentList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContentList == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.materialSeekBar;
      // The view under this id must be a SeekBarCompat, or this cast throws ClassCastException
      // instead of the missing-view exception.
      SeekBarCompat materialSeekBar = (SeekBarCompat) ViewBindings.findChildViewById(rootView, id);
      if (materialSeekBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all five children were found.
      return new SwipeDialogAreaBinding((LinearLayout) rootView, dialogCancel, dialogContentList,
          dialogOk, dialogTitle, materialSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
