/*
 * Shows a one-button confirmation dialog and reports the outcome as a Single. On subscription,
 * showDialog builds and shows the dialog. Its button and cancel listeners emit into the shared
 * emitter. Disposal cancels the dialog through dialogRef, which carries the instance from the
 * create block to the dispose hook. Because the dialog is built inside the create block,
 * subscription must happen on a thread that can show Android dialogs.
 */
package ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import java.util.Optional
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * 此弹窗用于用户确定操作
 */
fun Activity.showNoOptionalDialog(
    title: String,
    message: String,
    positiveButtonText: String = "OK",
    cancelable: Boolean = true,
): Single<Optional<Boolean>> {
    // Holder that showDialog fills once the dialog exists, so the dispose hook outside the create
    // block can reach it.
    val dialogRef = Ref.ObjectRef<Dialog>()
    // Emits Optional.of(true) for the button and Optional.empty() on cancel;
    // cancelDialog(dialogRef) runs on dispose.
    return Single.create<Optional<Boolean>> { emitter ->
        showDialog(this, title, message, positiveButtonText, cancelable, dialogRef, emitter)
    }.doOnDispose { cancelDialog(dialogRef) }
}

private fun showDialog(
    activity: Activity,
    title: String,
    message: String,
    positiveButtonText: String,
    cancelable: Boolean,
    dialogRef: Ref.ObjectRef<Dialog>,
    emitter: SingleEmitter<Optional<Boolean>>,
) {
    val dialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { di, i -> onPositiveClick(emitter, di, i) }
        .setOnCancelListener { di -> onCancel(emitter, di) }
        .setCancelable(cancelable)
        .create()

    dialog.window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    dialog.show()
    // Assigned only after show(), so a cancelDialog that runs before this point sees null and does
    // nothing.
    dialogRef.element = dialog
}

// 点击确认时回调
private fun onPositiveClick(emitter: SingleEmitter<Optional<Boolean>>, di: DialogInterface, i: Int) {
    // Skips emitting once the subscriber has disposed; onSuccess also finishes the emitter, so
    // later callbacks emit nothing.
    if (!emitter.isDisposed) {
        emitter.onSuccess(Optional.of(true))
    }
    // dismiss() does not fire the cancel listener, so no empty Optional follows the true.
    di.dismiss()
}

// 取消时回调
private fun onCancel(emitter: SingleEmitter<Optional<Boolean>>, dialog: DialogInterface) {
    // Reached by back press or outside touch when cancelable, or by cancelDialog on dispose. The
    // dialog is already closing, so no dismiss is needed.
    if (!emitter.isDisposed) {
        emitter.onSuccess(Optional.empty())
    }
}

private fun cancelDialog(dialogRef: Ref.ObjectRef<Dialog>) {
    val dialog = dialogRef.element
    if (dialog != null && dialog.isShowing) {
        dialog.cancel()
    }
}
