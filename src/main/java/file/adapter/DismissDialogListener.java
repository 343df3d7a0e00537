/*
 * Closes the dialog that delivered the click, ignoring the button index and the int constructor
 * argument.
 */
package file.adapter;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

  public DismissDialogListener() {
  }

  public DismissDialogListener(int i) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int index) {
    dialog.dismiss();
  }
}
