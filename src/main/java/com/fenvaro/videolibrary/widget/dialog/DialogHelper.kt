/*
 * Builds the library's dialogs and hands each one to a CommonDialog on the given fragment manager.
 * show passes a builder lambda that CommonDialog calls with a Context, so each AlertDialog and its
 * binding are created then, not when the helper method runs. Answers reach the caller through
 * OnDialogResultListener from the button handlers. The cancel buttons of the sort, rename and tips
 * dialogs answer nothing.
 */
package com.fenvaro.videolibrary.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.provider.MediaStore
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogInfoBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogRenameBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogShowTipsBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogSortBinding
import com.fenvaro.videostore.po.Video
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The video library's dialogs, each shown as a CommonDialog on the given fragment manager.
 */
object DialogHelper {
    const val TAG = "DialogHelper"

    /**
     * Every dialog is shown under the same TAG.
     */
    private fun show(fm: FragmentManager, build: (Context) -> Dialog) {
        CommonDialog.newInstance(object : CommonDialog.OnShowDialogListener {
            override fun getDialog(context: Context): Dialog = build(context)
        }, null, true).show(fm, TAG)
    }

    /** OK answers Activity.RESULT_OK, Cancel RESULT_CANCELED. */
    @JvmStatic
    fun showDeleteDialog(fm: FragmentManager, listener: OnDialogResultListener<Int>) = show(fm) { context ->
        AlertDialog.Builder(context)
            .setTitle(R.string.fenvaro_video_delete)
            .setMessage(R.string.video_delete_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onDialogResult(Activity.RESULT_OK) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onDialogResult(Activity.RESULT_CANCELED) }
            .create()
    }

    /**
     * Answers the chosen sort column (a MediaStore column) and whether it is ascending. type 1
     * (folders) also offers sorting by video count.
     */
    @JvmStatic
    fun showSortDialog(
        fm: FragmentManager, type: Int, sortName: String?, asc: Boolean?,
        listener: OnDialogResultListener<Pair<String, Boolean>>
    ) = show(fm) { context ->
        val binding = VideoLayoutDialogSortBinding.inflate(LayoutInflater.from(context))
        // Each radio button maps to the column it answers. The count button maps to the plain name
        // "video_count", not to a MediaStore column.
        val columns = mapOf(
            binding.rbName to MediaStore.Video.VideoColumns.TITLE,
            binding.rbDate to MediaStore.Video.VideoColumns.DATE_MODIFIED,
            binding.rbSize to MediaStore.Video.VideoColumns.SIZE,
            binding.rbDuration to MediaStore.Video.VideoColumns.DURATION,
            binding.rbQuantity to "video_count"
        )
        // A sortName that matches no column checks the date button, and an asc of null or false
        // checks descending.
        binding.rbQuantity.visibility = if (type == 1) android.view.View.VISIBLE else android.view.View.GONE
        (columns.entries.firstOrNull { it.value == sortName }?.key ?: binding.rbDate).isChecked = true
        (if (asc == true) binding.rbAsc else binding.rbDesc).isChecked = true
        AlertDialog.Builder(context)
            .setTitle(R.string.video_sort)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val column = columns.entries.firstOrNull { it.key.isChecked }?.value
                    ?: MediaStore.Video.VideoColumns.DATE_MODIFIED
                // Answers the column of the first checked button, or DATE_MODIFIED when none is
                // checked; the direction is read from the ascending button alone.
                listener.onDialogResult(Pair(column, binding.rbAsc.isChecked))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * The info dialog only shows details; its single button closes it.
     */
    @JvmStatic
    fun showInfoDialog(fm: FragmentManager, video: Video) = show(fm) { context ->
        val binding = VideoLayoutDialogInfoBinding.inflate(LayoutInflater.from(context))
        binding.tvDetailsName.text = video.displayName
        binding.tvDetailsLocation.text = video.path
        // Uses the same MB arithmetic as the video rows, so 1,572,864 bytes gives "1.5 MB".
        binding.tvDetailsSize.text = String.format(Locale.US, "%.1f MB", video.size / 1024 / 1024f)
        // Shows whole seconds, so 125,400 ms gives "125 s".
        binding.tvDetailsDuration.text = String.format(Locale.US, "%d s", video.duration / 1000)
        binding.tvDetailsResolution.text = "${video.width} x ${video.height}"
        binding.tvDetailsFormat.text = video.mimeType
        // dateModified is taken as seconds and multiplied to milliseconds for Date, then shown in
        // the default locale's date and time format.
        binding.tvDetailsDateModified.text =
            DateFormat.getDateTimeInstance().format(Date(video.dateModified * 1000))
        AlertDialog.Builder(context)
            .setTitle(R.string.video_info)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    /** Answers the new title, without extension; an empty or unchanged name answers nothing. */
    @JvmStatic
    fun showRenameDialog(fm: FragmentManager, video: Video, listener: OnDialogResultListener<String>) =
        show(fm) { context ->
            val binding = VideoLayoutDialogRenameBinding.inflate(LayoutInflater.from(context))
            // The field starts with the current title.
            binding.etRename.setText(video.title)
            AlertDialog.Builder(context)
                .setTitle(R.string.video_rename)
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val name = binding.etRename.text?.toString()?.trim() ?: ""
                    // Input is trimmed first, so "  Clip " answers "Clip" and spaces alone answer
                    // nothing.
                    if (name.isNotEmpty() && name != video.title) listener.onDialogResult(name)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }

    /** OK answers android.R.string.ok. */
    @JvmStatic
    fun showEncryptFirstTipsDialog(
        title: String?, message: String, fm: FragmentManager, listener: OnDialogResultListener<Int>
    ) = show(fm) { context ->
        tips(context, title ?: context.getString(R.string.video_first_encrypt_dialog_title), message) { listener.onDialogResult(android.R.string.ok) }
    }

    /** OK answers 1. */
    @JvmStatic
    fun showEncryptionTipsDialog(fm: FragmentManager, listener: OnDialogResultListener<Int>) = show(fm) { context ->
        tips(
            context,
            context.getString(R.string.video_first_encrypt_dialog_title),
            context.getString(R.string.video_first_encrypt_dialog_message)
        ) { listener.onDialogResult(1) }
    }

    private fun tips(context: Context, title: String, message: String, ok: () -> Unit): Dialog {
        val binding = VideoLayoutDialogShowTipsBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        binding.tvContext.text = message
        // The dialog has no builder buttons; two text views act as OK and Cancel.
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        // OK dismisses before calling back, while Cancel only dismisses and answers nothing.
        binding.tvOk.setOnClickListener { dialog.dismiss(); ok() }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        return dialog
    }
}
