package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the progress bar and progress text of the dialog_waiting layout. Both are required by
 * bind.
 */
public final class DialogWaitingBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final ProgressBar progressBar;

  @n0_2
  public final TextView progressTv;

  public DialogWaitingBinding(@n0_2 LinearLayout rootView, @n0_2 ProgressBar progressBar,
      @n0_2 TextView progressTv) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
  }

  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static DialogWaitingBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static DialogWaitingBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The layout constant and progress_tv come from a different R class than the imported one.
    // Only their int values matter.
    View root = inflater.inflate(filemanager.tools.fenvaro.net.filemanager.R.layout.dialog_waiting,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static DialogWaitingBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    missingId: {
      // This id is checked first, so if both views are missing only this one is reported.
      id = R.id.progress;
      ProgressBar progressBar = (ProgressBar) c_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = filemanager.tools.fenvaro.net.filemanager.R.id.progress_tv;
      TextView progressTv = (TextView) c_2.a(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException, even after both lookups
      // pass.
      return new DialogWaitingBinding((LinearLayout) rootView, progressBar, progressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
