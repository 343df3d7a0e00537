/*
 * Closes the AlertDialog passed to the constructor whenever the view this listener is set on is
 * clicked.
 */
package file.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissAlertListener implements View.OnClickListener {

  public final AlertDialog dialog;

  public DismissAlertListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View it) {
    dialog.dismiss();
  }
}
