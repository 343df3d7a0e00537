/*
 * Offers choices for playback speed, the sleep timer and A-B repeat. Speed is written straight to
 * the PlayerHelper singleton. Sleep time and A-B repeat are not acted on here; they go to the
 * OnMoreListener given through setOnMoreListener, and each of those choices closes the sheet.
 */
package com.fenvaro.videoplayer.weidget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.sleeptimer.ui.SelectTimeDialog
import app.ui.binding.DialogMoreBinding
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videoplayer.R
import com.fenvaro.videoplayer.weidget.view.ValueRadioButton
import listener.TimeSelectionListener

/**
 * The player's "more" sheet (the controller's iv_more): playback speed, the sleep timer (off,
 * 10 to 90 minutes, or a time picked in SelectTimeDialog) and A-B repeat.
 */
class MoreDialog : DialogFragment() {
    private lateinit var mBinding: DialogMoreBinding
    private var mListener: OnMoreListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.VideoTheme_Dialog_Normal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogMoreBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helper = PlayerHelper.getInstance(requireContext())
        val speeds = listOf(mBinding.rbPlaySpeed05, mBinding.rbPlaySpeed075, mBinding.rbPlaySpeed1, mBinding.rbPlaySpeed125, mBinding.rbPlaySpeed15)
        // The speed button is preselected by an exact float match with the helper's speed; if none
        // matches, none is checked.
        speeds.firstOrNull { it.value.toFloat() == helper.speed }?.isChecked = true
        speeds.forEach { button ->
            button.setOnClickListener { helper.speed = (it as ValueRadioButton).value.toFloat() }
        }
        val sleeps = listOf(mBinding.rbSleepOff, mBinding.rbSleep10, mBinding.rbSleep30, mBinding.rbSleep60, mBinding.rbSleep90)
        (sleeps.firstOrNull { it.value.toLong() * 60_000L == helper.sleepTimeMs } ?: mBinding.rbSleepCustom).isChecked = true
        sleeps.forEach { button ->
            button.setOnClickListener {
                mListener?.onSleepTimeSelected((it as ValueRadioButton).value.toLong() * 60_000L)
                dismiss()
            }
        }
        mBinding.rbSleepCustom.setOnClickListener {
            // The listener is taken into a local before dismiss, so the time picker, which stays
            // open after this dialog closes, can still report back.
            val listener = mListener
            SelectTimeDialog(requireActivity()).setListener(object : TimeSelectionListener {
                override fun onTimeSelected(time: Long) {
                    listener?.onSleepTimeSelected(time)
                }

                override fun onCancel() {}
            }).show()
            dismiss()
        }
        mBinding.tvAbCycle.setOnClickListener {
            mListener?.onAbCycle()
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained before show.
     */
    fun setOnMoreListener(listener: OnMoreListener): MoreDialog {
        mListener = listener
        return this
    }

    interface OnMoreListener {
        /** 0 turns the timer off. */
        fun onSleepTimeSelected(time: Long)

        fun onAbCycle()
    }

    companion object {
        const val TAG = "MoreDialog"
    }
}
