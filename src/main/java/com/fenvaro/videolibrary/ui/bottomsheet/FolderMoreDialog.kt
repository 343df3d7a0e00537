/*
 * A bottom sheet of actions for one video folder: play all, add to playlist, rename, info and
 * delete. getInstance stores the Video in the fragment arguments, and onCreate reads it back.
 * onCreateView sets up the dialog window and inflates the layout. onStart stretches the window
 * over the display with a dimmed backdrop. onViewCreated fills in the title and count and routes
 * each tap to the single listener set through addOnClickListener.
 */
package com.fenvaro.videolibrary.ui.bottomsheet

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogFolderMoreBinding
import com.fenvaro.videostore.po.Video
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.window.WindowCutoutHelper

class FolderMoreDialog() : BottomSheetDialogFragment() {
    private lateinit var mBinding: VideoLayoutDialogFolderMoreBinding
    private var mVideo: Video? = null
    private var mOnClickListener: OnClickListener? = null
    /**
     * Replaces any earlier listener, since only one is held; until one is set, taps only dismiss
     * the sheet.
     */
    fun addOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    companion object {
        var TAG: String = FolderMoreDialog::class.java.simpleName
        fun getInstance(video: Video): FolderMoreDialog {
            val videoDialog = FolderMoreDialog()
            val args = Bundle()
            // The "video" key must match the key read back in onCreate.
            args.putParcelable("video", video)
            videoDialog.arguments = args
            return videoDialog
        }
    }

    interface OnClickListener {
        fun onPlayAll()
        fun onAddToPlayList()
        fun onRename()
        fun onInfo()
        fun onDelete()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes the sheet on any configuration change, such as a rotation, so the window sizes
        // taken from the old display metrics in onStart are not kept.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments mVideo stays null, and onViewCreated then sets no text and no click
        // handlers.
        arguments?.apply {
            mVideo = getParcelable("video")
        }
        setStyle(STYLE_NO_FRAME, R.style.VideoTheme_Dialog_Normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.run {
                // These flags let the content lay out behind the status and navigation bars.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Let the dialog extend into the display cutout area
                    attributes = attributes.apply {
                        WindowCutoutHelper.setLayoutInDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
                    }
                }
            }
        }
        mBinding = VideoLayoutDialogFolderMoreBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes.apply {
                dimAmount = 0.6f
            }
           // The window takes the display's full width and height and sits at the bottom, and its
           // background is made transparent, so only the inflated layout is drawn over the dim.
           resources.displayMetrics.apply {
                setGravity(Gravity.BOTTOM)
                setLayout(widthPixels, heightPixels)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVideo?.run {
            mBinding.tvTitle.text = folderName
            // videoCount both picks the plural form and fills the number into the text, so 1 gives
            // the singular string and 5 the plural.
            mBinding.tvSum.text = requireContext().resources.getQuantityString(R.plurals.count_video, videoCount, videoCount)
            mBinding.tvPlayAll.setOnClickListener {
                mOnClickListener?.onPlayAll()
                dismiss()
            }
            // Rename is shown only below API 30.
            mBinding.tvRename.isVisible = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            mBinding.tvRename.setOnClickListener {
                mOnClickListener?.onRename()
                dismiss()
            }
            mBinding.tvDelete.setOnClickListener {
                mOnClickListener?.onDelete()
                dismiss()
            }
            // Unlike the other actions, this one leaves the sheet open.
            mBinding.tvAddPlayList.setOnClickListener {
                mOnClickListener?.onAddToPlayList()
            }
            mBinding.tvInfo.setOnClickListener {
                mOnClickListener?.onInfo()
                dismiss()
            }
        }
    }
}
