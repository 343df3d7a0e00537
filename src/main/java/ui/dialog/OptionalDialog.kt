/*
 * Shows a two-button choice dialog and reports the result as a Single of Optional: true for the
 * positive button, false for the negative button, and empty when the dialog is cancelled. On
 * subscription, showDialog builds and shows the dialog, and each listener emits into the same
 * emitter. Disposal cancels a still-showing dialog through dialogRef. The first onSuccess finishes
 * the emitter, so at most one result is delivered.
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
 * 此弹窗用于用户选择, 使用者需注意用户点OK 返回true ,点取消返回false
 */
fun Activity.showOptionalDialog(
    title: String,
    message: String,
    positiveButtonText: String = "OK",
    negativeButtonText: String = "NO",
    cancelable: Boolean = true,
): Single<Optional<Boolean>> {
    // Lets the dispose hook reach the dialog, which only the create block constructs.
    val dialogRef = Ref.ObjectRef<Dialog>()
    return Single.create<Optional<Boolean>> { emitter ->
        showDialog(this, title, message, positiveButtonText, negativeButtonText, cancelable, dialogRef, emitter)
    }.doOnDispose { cancelDialog(dialogRef) }
}

private fun showDialog(
    activity: Activity,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    cancelable: Boolean,
    dialogRef: Ref.ObjectRef<Dialog>,
    emitter: SingleEmitter<Optional<Boolean>>,
) {
    val dialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { di, i -> onPositiveClick(emitter, di, i) }
        .setNegativeButton(negativeButtonText) { di, i -> onNegativeClick(emitter, di, i) }
        .setOnCancelListener { di -> onCancel(emitter, di) }
        .setCancelable(cancelable)
        .create()

    dialog.window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    dialog.show()
    // Assigned after show(), so a cancelDialog that runs earlier sees null and skips.
    dialogRef.element = dialog
}

// 点击确认时回调
private fun onPositiveClick(emitter: SingleEmitter<Optional<Boolean>>, di: DialogInterface, i: Int) {
    if (!emitter.isDisposed) {
        emitter.onSuccess(Optional.of(true))
    }
    di.dismiss()
}

// 点击取消时回调
private fun onNegativeClick(emitter: SingleEmitter<Optional<Boolean>>, di: DialogInterface, i: Int) {
    if (!emitter.isDisposed) {
        emitter.onSuccess(Optional.of(false))
    }
    // Both buttons dismiss rather than cancel, so onCancel does not follow with an empty Optional.
    di.dismiss()
}

// 取消时回调
private fun onCancel(emitter: SingleEmitter<Optional<Boolean>>, dialog: DialogInterface) {
    // Back press or outside touch (when cancelable) and cancelDialog all land here. The isDisposed
    // check keeps a disposed subscriber from receiving the empty value.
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
