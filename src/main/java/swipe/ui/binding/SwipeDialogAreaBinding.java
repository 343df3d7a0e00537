package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.SeekBarCompat;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the title, content list, seek bar and OK and cancel buttons of swipe_dialog_area. Its root
 * is a LinearLayout.
 */
public final class SwipeDialogAreaBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final Button dialogCancel;

  @n0_2
  public final LinearLayout dialogContentList;

  @n0_2
  public final Button dialogOk;

  @n0_2
  public final TextView dialogTitle;

  @n0_2
  public final SeekBarCompat materialSeekBar;

  public SwipeDialogAreaBinding(@n0_2 LinearLayout rootView, @n0_2 Button dialogCancel,
      @n0_2 LinearLayout dialogContentList, @n0_2 Button dialogOk,
      @n0_2 TextView dialogTitle, @n0_2 SeekBarCompat materialSeekBar) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogContentList = dialogContentList;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
    this.materialSeekBar = materialSeekBar;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SwipeDialogAreaBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SwipeDialogAreaBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the dialog root itself. addView attaches it only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.swipe_dialog_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static SwipeDialogAreaBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order: cancel, content list, OK, title, seek bar. The first null result
      // ends the block and is the only id reported.
      id = R.id.dialog_cancel;
      Button dialogCancel = (Button) c_2.a(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_content_list;
      LinearLayout dialogContentList = (LinearLayout) c_2.a(rootView, id);
      if (dialogContentList == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = (Button) c_2.a(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) c_2.a(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This id is camel case, unlike the others, and the field name follows it.
      id = R.id.materialSeekBar;
      SeekBarCompat materialSeekBar = (SeekBarCompat) c_2.a(rootView, id);
      if (materialSeekBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of swipe_dialog_area is not a LinearLayout or a
      // looked-up view has another type.
      return new SwipeDialogAreaBinding((LinearLayout) rootView, dialogCancel, dialogContentList,
          dialogOk, dialogTitle, materialSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
