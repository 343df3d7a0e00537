/*
 * Shows a bottom-sheet menu of actions for one Video and forwards the chosen action to a listener
 * set by the host. getInstance puts the video and an int into the arguments Bundle, and onCreate
 * reads them back. onCreateView styles the window and inflates the layout, onStart sizes and dims
 * it, and onViewCreated binds the cover, the title and the click handlers. Every row calls its own
 * callback, if a listener is set, and then closes the sheet.
 */
package com.fenvaro.videolibrary.ui.bottomsheet

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogVideoMoreBinding
import com.fenvaro.videoplayer.R
import com.fenvaro.videostore.po.Video
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VideoMoreDialog : BottomSheetDialogFragment() {

    companion object {
        var TAG: String = VideoMoreDialog::class.java.simpleName

        /**
         * Both values travel in the fragment arguments rather than in fields, so they survive the
         * framework recreating the fragment; the keys "video" and "function" must match the ones
         * read in onCreate.
         */
        fun getInstance(video: Video, function: Int): VideoMoreDialog {
            val dialog = VideoMoreDialog()
            val bundle = Bundle()
            bundle.putParcelable("video", video)
            bundle.putInt("function", function)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var mBinding: VideoLayoutDialogVideoMoreBinding
    private var mVideo: Video? = null
    private var mFunction = 0
    /**
     * Not kept in the arguments, so a recreated instance has no listener, and its rows only
     * dismiss until addOnClickListener is called again; onDestroyView also clears it.
     */
    private var mOnClickListener: OnClickListener? = null
    fun addOnClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change, such as a rotation, closes the sheet instead of laying it out
        // again.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments Bundle, mVideo stays null and mFunction stays 0; onViewCreated then
        // sets no cover, no title and no row visibility.
        arguments?.apply {
            mVideo = getParcelable("video")
            mFunction = getInt("function", 0)
        }
        // setStyle only takes effect before DialogFragment creates its dialog, which happens after
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.VideoTheme_Dialog_Normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment has already created the dialog by this point, so its window exists and
        // the flags are in place before the content shows.
        setupDialog(dialog)
        mBinding = VideoLayoutDialogVideoMoreBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mOnClickListener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog == null) return
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            // Darkens whatever is behind the window by 60 percent.
            layoutParams.dimAmount = 0.6f
            val displayMetrics = this.resources.displayMetrics
            window.setGravity(Gravity.BOTTOM)
            // Sizes the window to the full display, for example 1080 by 2340 pixels; gravity keeps
            // the content at the bottom.
            window.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // Writing the attributes back is what applies the changed dim amount to the window.
            window.attributes = layoutParams
            // Colour 0 is fully transparent, so no window background is drawn around the layout.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVideo?.apply {
            // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image
            // loads; the same placeholder covers both the loading and the failed state.
            Glide.with(requireContext()).load(getPath()).thumbnail(0.1f)
                .placeholder(R.drawable.video_drawable_placeholder_cover)
                .error(R.drawable.video_drawable_placeholder_cover).into(mBinding.ivCover)
            mBinding.tvTitle.text = getTitle()
            // Comparing with true makes a null isEncrypted count as not encrypted; an encrypted
            // video hides edit, cast, share and rename, while the other rows keep their layout
            // visibility.
            mBinding.tvEdit.visibility = if (isEncrypted == true) View.GONE else View.VISIBLE

            mBinding.tvCast.visibility = if (isEncrypted == true) View.GONE else View.VISIBLE
            mBinding.tvShare.visibility = if (isEncrypted == true) View.GONE else View.VISIBLE
            mBinding.tvRename.visibility = if (isEncrypted == true) View.GONE else View.VISIBLE

        }
        // Every row follows the same steps: notify the listener if there is one, then close the
        // sheet; dismissAllowingStateLoss avoids the exception that dismiss throws once the host's
        // state has been saved.
        mBinding.tvPlay.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onPlay()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvEdit.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onEdit()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvAddPlayList.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onAddToPlayList()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvRemovePlayList.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onRemovePlayList()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvEncrypted.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onEncrypted()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvDecrypt.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onDecrypt()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvRename.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onRename()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvCast.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onCast()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvShare.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onShare()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvInfo.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onInfo()
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvDelete.setOnClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onDelete()
            }
            dismissAllowingStateLoss()
        }
    }

    // Draws the dialog edge to edge, behind the system bars and the display cutout
    private fun setupDialog(dialog: Dialog?) {
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            val window = dialog.window
            window?.apply {
                // The status bar and the navigation bar get the same colour resource; the
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag added below is needed for these colours
                // to be drawn.
                statusBarColor = ContextCompat.getColor(
                    requireContext(), com.fenvaro.videolibrary.R.color.video_dialog_bg_color
                )
                navigationBarColor = ContextCompat.getColor(
                    requireContext(), com.fenvaro.videolibrary.R.color.video_dialog_bg_color
                )
                // The LAYOUT flags let the content extend under both bars without hiding them.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                // layoutInDisplayCutoutMode exists only from API 28; SHORT_EDGES lets the window
                // extend into a cutout on the short screen edges.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attributes = attributes.apply {
                        layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host; each method matches one row and is called once per tap, just before
     * the sheet dismisses.
     */
    interface OnClickListener {
        fun onPlay()

        fun onEdit()

        fun onAddToPlayList()

        fun onRemovePlayList()

        fun onEncrypted()

        fun onDecrypt()

        fun onRename()

        fun onCast()

        fun onShare()

        fun onInfo()

        fun onDelete()

    }

}
