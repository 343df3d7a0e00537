/*
 * Shows the player's current queue in a dialog, reading the video list and playing index from the
 * PlayerHelper singleton. newInstance stores an orientation flag in the arguments, onCreate reads
 * it to pick the style, onStart places the window and onViewCreated builds the list. Row clicks
 * travel from the inner adapter through OnPlayListClickListener to the dialog, which forwards them
 * to the host activity when it implements OnPlayListListener. The dialog dismisses itself on pause
 * and on any configuration change, so a new instance is needed to show it again.
 */
package com.fenvaro.videoplayer.weidget.dialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogPlaylistBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogAudioPlaylistItemBinding as ItemPlaylistBinding
import util.loadThumbnail
import util.setTextColorRes
import time.TimeFormatter
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videoplayer.R
import com.fenvaro.videostore.po.Video
import systembar.SystemBarUtils

/**
 * Dialog that lists the current play queue; shown at the bottom in portrait and at the end side in landscape.
 */
class PlayListDialog : DialogFragment() {
    private  lateinit var mBinding: DialogPlaylistBinding

    private  lateinit var mAdapter: PlayListAdapter
    /**
     * Filled from the arguments in onCreate, before setStyle, onStart and onViewCreated read it.
     */
    private  var isLandscape: Boolean = false

    /**
     * Dismissing here means the layout chosen for the old orientation is never reused; the caller
     * must open a new instance for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isLandscape = it.getBoolean("is_landscape", false)
        }
        // The style has to be set in onCreate, before the dialog itself is created, or it has no
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, if (isLandscape) R.style.VideoTheme_Dialog_FullScreen
        else R.style.VideoTheme_Dialog_Normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogPlaylistBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            if (window != null) {
                val params = window.attributes
                // Darkens the screen behind the dialog; both branches below fill the window and
                // differ only in gravity.
                params.dimAmount = 0.6f
                resources.displayMetrics
                if (!isLandscape) {
                    window.setGravity(Gravity.BOTTOM)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    window.setGravity(Gravity.END)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // Reassigning the attributes is what makes the changed dimAmount take effect.
                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                SystemBarUtils.setWindowTransparentBars(window)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Orientation decides whether viewTop sits beside the list or above it, and a matching
        // gradient drawable is picked for each case.
        if (isLandscape) {
            mBinding. rootLayout.orientation = LinearLayout.HORIZONTAL
            mBinding. viewTop.background = ContextCompat.getDrawable(requireContext(), R.drawable.video_drawable_dialog_linear_gradient_angle180)
        } else {
            mBinding. rootLayout.orientation = LinearLayout.VERTICAL
            mBinding. viewTop.background =ContextCompat.getDrawable(requireContext(), R.drawable.video_drawable_dialog_linear_gradient_angle90)
        }

        val application = requireActivity().application

        val playerHelper = PlayerHelper.getInstance(application)

        // The heading shows the queue length, and it is refreshed the same way after a removal.
        mBinding.tvPlaylist.text = String.format(getString(R.string.video_play_list), playerHelper.videoList.size)
        val recyclerView = mBinding.rvPlayList
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter starts with the helper's list and highlights the row at playIndex.
        mAdapter = PlayListAdapter(requireContext(), playerHelper.videoList).apply {
            this.currentPlayPosition = playerHelper.playIndex
        }
        recyclerView.adapter = mAdapter
        // Brings the playing row into view when the dialog opens.
        recyclerView.scrollToPosition(playerHelper.playIndex)
        mAdapter.setOnPlayListClickListener(object : PlayListAdapter.OnPlayListClickListener {
            override fun onPlayListClick(video: Video, position: Int) {
                // If the activity does not implement OnPlayListListener, a click only closes the
                // dialog.
                if (requireActivity() is OnPlayListListener) {
                    (requireActivity() as OnPlayListListener).onPlayListItemClick(position)
                }
                dismiss()
            }

            override fun onPlayListRemove(video: Video, position: Int) {
                if (requireActivity() is OnPlayListListener) {
                    (requireActivity() as OnPlayListListener).onPlayListItemRemove(position)
                    // The host may replace the queue, so the rows are rebound from the current one.
                    mAdapter.mVideoList = playerHelper.videoList
                    mAdapter.currentPlayPosition = playerHelper.playIndex
                    mAdapter.notifyDataSetChanged()
                    // Keeps the count in the heading in step with the queue after the host has
                    // removed the item.
                    mBinding.tvPlaylist.text = String.format(getString(R.string.video_play_list), playerHelper.videoList.size)
                }
            }

        })
        // hide() only hides the window; the fragment is not dismissed here.
        mBinding. viewTop.setOnClickListener { dialog?.hide() }
    }

    /**
     * Called by the host when playback moves to another item, and only valid after onViewCreated
     * has set mAdapter. Every row is rebound because both the old and the new highlighted row
     * change colour, for example moving from 2 to 5 recolours rows 2 and 5.
     */
    fun updateCurrentPosition(position: Int) {
        mAdapter.currentPlayPosition = position
        mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
        mBinding.rvPlayList.scrollToPosition(position)
    }

    interface OnPlayListListener {
        fun onPlayListItemClick(position: Int)
        fun onPlayListItemRemove(position: Int)
    }

    /**
     * mVideoList is writable so the dialog can swap in the helper's list after a removal.
     */
    internal class PlayListAdapter(private val mContext: Context, var mVideoList: List<Video>) : RecyclerView.Adapter<PlayListAdapter.ViewHolder>() {
        /**
         * Index of the highlighted row; it stays 0, so the first row is highlighted, until the
         * dialog sets it.
         */
        var currentPlayPosition = 0
        private var listener: OnPlayListClickListener? = null

        fun setOnPlayListClickListener(listener: OnPlayListClickListener) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemPlaylistBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val video = mVideoList[position]
            holder.binding.tvTitle.text = video.title
            // The time pattern is chosen from the duration itself before the millisecond value is
            // formatted.
            holder.binding.tvDuration.text =  TimeFormatter.formatMillis(video.duration, TimeFormatter.selectPattern( video.duration))
            // Both branches set colours because a recycled holder keeps whatever colours its
            // previous row had.
            if (position == currentPlayPosition) {
                setTextColorRes(mContext, holder.binding.tvTitle, R.color.video_color_accent_night)
                setTextColorRes(mContext, holder.binding.tvDuration, R.color.video_color_accent_night)
            } else {
                setTextColorRes(mContext, holder.binding.tvTitle, R.color.video_color_playlist_text_color_night)
                setTextColorRes(mContext, holder.binding.tvDuration, R.color.video_color_dim_text_color_night)
            }
            loadThumbnail(mContext, holder.binding.ivThumb, video.thumbnail)

        }

        override fun getItemCount(): Int {
            return mVideoList.size
        }

        /**
         * One listener serves both the whole row and the remove icon, and onClick tells them apart
         * by view id.
         */
        internal inner class ViewHolder(val binding: ItemPlaylistBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
            init {
                binding.root.setOnClickListener(this)
                binding.ivRemove.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                if (v.id == R.id.iv_remove) {
                    listener?.onPlayListRemove(mVideoList[absoluteAdapterPosition], absoluteAdapterPosition)
                } else {
                    listener?.onPlayListClick(mVideoList[absoluteAdapterPosition], absoluteAdapterPosition)
                }
            }
        }

        internal interface OnPlayListClickListener {
            fun onPlayListClick(video: Video, position: Int)
            fun onPlayListRemove(video: Video, position: Int)
        }

    }

    companion object {
        /**
         * The class's full name, suitable as a fragment tag when showing the dialog.
         */
        val TAG: String = PlayListDialog::class.java.name

        /**
         * The flag goes into the arguments bundle rather than a field so that it is restored when
         * the fragment is recreated.
         */
        fun newInstance(isLandscape: Boolean): PlayListDialog {
            val dialog = PlayListDialog()
            val bundle = Bundle()
            bundle.putBoolean("is_landscape", isLandscape)
            dialog.arguments = bundle
            return dialog
        }
    }
}
