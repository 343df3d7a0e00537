/*
 * Shows a dialog fragment that lists the videos handed to getInstance and colours the current one.
 * onCreateView fills mVideos and mPlayIndex from the arguments. On a tap, the inner adapter hands
 * the list and index to the shared PlayerHelper and broadcasts a start action. On remove, it
 * deletes the video there and reads back the player's index. Callers keep the rows in step through
 * notifyItemTitlePosition and notifyItemCurrentPlay.
 */
package com.fenvaro.videolibrary.widget.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogAudioPlaylistBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogAudioPlaylistItemBinding
import com.fenvaro.videostore.po.Video
import time.TimeFormatter

/**
 * The play list of background audio: the playing video is marked, a tap plays another one, the
 * remove icon takes one off the list.
 */
class AudioPlayListDialog : DialogFragment() {
    companion object {
        const val TAG = "AudioPlayListDialog"
        private const val ARG_VIDEOS = "videos"
        private const val ARG_MODE = "mode"
        private const val ARG_INDEX = "index"

        fun getInstance(videos: List<Video>, playerMode: Int, playIndex: Int): AudioPlayListDialog =
            AudioPlayListDialog().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList so it can go into the Bundle as
                    // parcelables.
                    putParcelableArrayList(ARG_VIDEOS, ArrayList(videos))
                    putInt(ARG_MODE, playerMode)
                    putInt(ARG_INDEX, playIndex)
                }
            }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var mBinding: VideoLayoutDialogAudioPlaylistBinding? = null
    private val mVideos = ArrayList<Video>()
    private var mPlayIndex = 0
    private val mAdapter = PlayListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VideoLayoutDialogAudioPlaylistBinding.inflate(inflater, container, false)
        mBinding = binding
        // Missing arguments leave the list empty and the index at 0.
        arguments?.getParcelableArrayList<Video>(ARG_VIDEOS)?.let { mVideos.addAll(it) }
        mPlayIndex = arguments?.getInt(ARG_INDEX) ?: 0
        // The header shows the count, such as "(5)" for five videos; the remove handler rewrites
        // it.
        binding.tvPlayList.text = getString(R.string.video_play_list) + " (" + mVideos.size + ")"
        binding.rvPlayList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlayList.adapter = mAdapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held; later calls reach it through
        // mBinding?.
        mBinding = null
    }

    /** A video of the list was renamed. */
    fun notifyItemTitlePosition(video: Video, title: String) {
        // The title is written into the stored Video object and only that row rebinds; an id that
        // is not in the list does nothing.
        val index = mVideos.indexOfFirst { it.id == video.id }
        if (index >= 0) {
            mVideos[index].title = title
            mAdapter.notifyItemChanged(index)
        }
    }

    /** Playback moved on: the mark follows the player's index. */
    fun notifyItemCurrentPlay(playerMode: Int) {
        // The index comes from PlayerHelper, not from the argument. All rows rebind so the old and
        // new marks both change.
        mPlayIndex = PlayerHelper.getInstance(requireContext()).playIndex
        mAdapter.notifyDataSetChanged()
    }

    private inner class PlayListAdapter : RecyclerView.Adapter<PlayListAdapter.Holder>() {
        inner class Holder(val binding: VideoLayoutDialogAudioPlaylistItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(VideoLayoutDialogAudioPlaylistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = mVideos.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val video = mVideos[position]
            holder.binding.tvTitle.text = video.title
            // TimeFormatter picks the pattern from the duration itself.
            holder.binding.tvDuration.text =
                TimeFormatter.formatMillis(video.duration, TimeFormatter.selectPattern(video.duration))
            holder.binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (position == mPlayIndex) R.color.video_color_accent else R.color.video_color_text
                )
            )
            // Positions are read at tap time because removals shift rows after they are bound.
            holder.binding.layoutPlaylistItem.setOnClickListener {
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val helper = PlayerHelper.getInstance(it.context)
                // Hands the whole list to the player with the tapped index, then the broadcast
                // asks playback to start.
                helper.setPlayList(mVideos, holder.absoluteAdapterPosition)
                it.context.sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY"))
                mPlayIndex = holder.absoluteAdapterPosition
                // A full rebind moves the colour from the old row to the new one.
                notifyDataSetChanged()
            }
            holder.binding.ivRemove.setOnClickListener {
                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Removes the video locally first, then from the player's list. The player's index
                // is read back because a removal can shift the playing item.
                val removed = mVideos.removeAt(pos)
                PlayerHelper.getInstance(it.context).deleteVideo(mutableListOf(removed))
                mPlayIndex = PlayerHelper.getInstance(it.context).playIndex
                // The header count follows the shorter list.
                mBinding?.tvPlayList?.text = getString(R.string.video_play_list) + " (" + mVideos.size + ")"
                notifyDataSetChanged()
            }
        }
    }
}
