/*
 * Closes whichever dialog reports the button click; it keeps no state, so the int argument is
 * ignored.
 */
package file.adapter;

import android.content.DialogInterface;

public final class DismissDialogButtonListener implements DialogInterface.OnClickListener {

  public DismissDialogButtonListener() {
  }

  public DismissDialogButtonListener(int i) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int index) {
    dialog.dismiss();
  }
}
