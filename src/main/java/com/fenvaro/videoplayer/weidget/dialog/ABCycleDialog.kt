/*
 * Runs a bottom dialog for picking the A and B points of a looping stretch of the current video. A
 * ticker runs once per second and copies the player position into the seek bar unless the user is
 * dragging it. Releasing the thumb seeks the player. The A and B buttons read the seek bar, check
 * the position against the other point, and write positions, flags and progress into the shared
 * ABCycleHelper singleton. The labels and the marker layout are updated to match. While the
 * helper's paused flag is set, B is widened to the full duration and the real B waits in savedMax
 * until onDestroyView writes it back; the exit button clears everything instead.
 */
package com.fenvaro.videoplayer.weidget.dialog

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videoplayer.ABCycleHelper
import com.fenvaro.videoplayer.R
import com.fenvaro.videostore.po.Video
import app.util.window.WindowCutoutHelper
import app.ui.binding.AbCycleDialogBinding
import systembar.SystemBarUtils
import util.display.DimensionUtils
import time.TimeFormatter

/**
 * Acts as its own seek bar listener, attached only at the end of onViewCreated, after the bar,
 * labels and markers have their first values.
 */
class ABCycleDialog : DialogFragment(), SeekBar.OnSeekBarChangeListener {
    private lateinit var mBinding: AbCycleDialogBinding
    private var landscape = false
    // Point B position chosen in this dialog, written back to the cycle helper when the view is destroyed
    private var savedMax: Int = 0
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so the ticker never moves the
     * thumb under the user's finger.
     */
    private var isTracking: Boolean = false

    private var listener: CycleListener? = null
    /**
     * Bound to the main looper, so the ticker touches views on the UI thread; the ticker is the
     * only work posted to it, and onDestroyView removes it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val ticker: ProgressTicker = ProgressTicker()

    // Refreshes the seek bar from the player once per second while the user is not dragging it
    inner class ProgressTicker : Runnable {
        // Reschedules itself every 1000 ms even when no video is loaded, so the loop ends only
        // when onDestroyView removes its callbacks. The bar max becomes the video duration in
        // milliseconds, narrowed to Int.
        override fun run() {
            val helper = PlayerHelper.getInstance(requireContext().applicationContext)
            val video = helper.currentVideo
            if (video != null) {
                if (!isTracking) {
                    updateSeekBar(helper.currentPosition, video.durationInMillis.toInt())
                }
            }
            handler.postDelayed(this, 1000)
        }
    }

    companion object {
        var tag: String = "ABCycleDialog"

        /**
         * Keeps the orientation in the argument bundle rather than a field, so onCreate can read
         * it back after the framework recreates the fragment.
         */
        fun newInstance(
            landscape: Boolean,
        ): ABCycleDialog {
            return ABCycleDialog().apply {
                val bundle = Bundle()
                bundle.putBoolean("landscape", landscape)
                arguments = bundle
            }
        }
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun addOnClickListener(listener: CycleListener) {
        this.listener = listener
    }

    interface CycleListener {
        fun onDismissed()
    }

    /**
     * Any configuration change closes the dialog, since window height and paddings are worked out
     * once for the orientation passed in.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissAllowingStateLoss()
    }

    /**
     * Defaults to portrait when arguments are missing, and applies the frameless style before the
     * dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            landscape = it.getBoolean("landscape", false)
        }
        setStyle(STYLE_NO_FRAME, R.style.VideoTheme_Dialog_Normal)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets the dialog lay out behind the system bars and, from Android P on, into the display
        // cutout along the short edges.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let { window ->
            val sdk = Build.VERSION.SDK_INT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (sdk >= Build.VERSION_CODES.P) {
                val params: WindowManager.LayoutParams = window.attributes
                WindowCutoutHelper.setLayoutInDisplayCutoutMode(
                    params,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                )
                window.attributes = params
            }
        }
        mBinding = AbCycleDialogBinding.inflate(inflater, container, false)
        return mBinding.rootLayout
    }

    /**
     * Writes the real B point from savedMax back into the helper. Zero counts as nothing saved, so
     * after the exit button zeroes it the helper's B is left as reset() made it. The listener is
     * notified on every view teardown, in addition to any direct onDismissed call from the
     * buttons.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (savedMax != 0) {
            ABCycleHelper.getInstance()?.apply {
                bPlayingPosition = savedMax
            }
        }
        listener?.onDismissed()
        handler.removeCallbacks(ticker)
    }

    /**
     * Only user drags refresh the labels here. updateSeekBar sets progress itself, which fires
     * this callback with fromUser false, so the filter also keeps it from re-entering.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && seekBar != null) {
            updateSeekBar(progress, seekBar.max)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Dims what is behind to 0.6 and pins the dialog to the bottom at a share of screen
            // height. On a 2400 px tall display that is 792 px in portrait (0.33) and 1104 px in
            // landscape (0.46).
            val lp = it.attributes
            lp.dimAmount = 0.6f
            val metrics = resources.displayMetrics
            if (!landscape) {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    (metrics.heightPixels * 0.33).toInt()
                )
            } else {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    (metrics.heightPixels * 0.46).toInt()
                )
            }
            it.attributes = lp
            // The transparent background leaves only the inflated layout's own drawables visible,
            // with immersive system bars.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            SystemBarUtils.setImmersiveTransparent(it)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTracking = true
    }

    /**
     * Seeking happens only on release, so a drag just previews the time in the labels.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isTracking = false
        if (seekBar != null) {
            val helper = PlayerHelper.getInstance(requireContext().applicationContext)
            helper.seekTo(seekBar.progress)
        }
    }

    /**
     * Max is set before progress because SeekBar clamps progress to its current max. Both labels
     * use a pattern chosen from the duration, so current time and total share one format.
     */
    private fun updateSeekBar(progress: Int, max: Int) {
        mBinding.seekBar.max = max
        mBinding.seekBar.progress = progress
        val timePattern = TimeFormatter.selectPattern(max.toLong())
        mBinding.tvCurrentPosition.text = TimeFormatter.formatMillis(progress.toLong(), timePattern)
        mBinding.tvDuration.text = TimeFormatter.formatMillis(max.toLong(), timePattern)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playerHelper = PlayerHelper.getInstance(requireContext().applicationContext)
        handler.post(ticker)
        // Landscape places each point's controls side by side with 20 dp end padding on the text;
        // portrait stacks them with 10 dp top padding instead.
        mBinding.llSettingA.orientation =
            if (landscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        mBinding.llSettingB.orientation =
            if (landscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        val paddingEnd: Int =
            if (landscape) DimensionUtils.dpToPx(requireContext().resources, 20.0f).toInt() else 0
        val paddingTop: Int =
            if (!landscape) DimensionUtils.dpToPx(requireContext().resources, 10.0f).toInt() else 0
        mBinding.tvTextA.setPadding(0, paddingTop, paddingEnd, 0)
        mBinding.tvTextB.setPadding(0, paddingTop, paddingEnd, 0)
        // In landscape both sides are padded by the larger of navigation and status bar height, so
        // content clears whichever bar lies on the side; portrait uses no side padding.
        val paddingTopL: Int =
            if (SystemBarUtils.getNavigationBarHeight(requireContext()) > SystemBarUtils.getStatusBarHeight(requireContext())) {
                SystemBarUtils.getNavigationBarHeight(requireContext())
            } else {
                SystemBarUtils.getStatusBarHeight(requireContext())
            }
        // Bottom and top padding are 15 dp each in landscape, 38 dp and 23 dp in portrait,
        // converted to pixels and truncated.
        val bottom: Int =
            if (landscape) DimensionUtils.dpToPx(requireContext().resources, 15.0f).toInt() else DimensionUtils.dpToPx(
                requireContext().resources,
                38.0f
            ).toInt()
        val topL: Int =
            if (landscape) DimensionUtils.dpToPx(requireContext().resources, 15.0f).toInt() else DimensionUtils.dpToPx(
                requireContext().resources,
                23.0f
            ).toInt()
        val leftL: Int = if (landscape) paddingTopL else 0
        val rightL: Int = if (!landscape) 0 else paddingTopL
        mBinding.rootLayout.setPadding(leftL, topL, rightL, bottom)

        mBinding.seekBar.progressDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.video_drawable_player_seekbar_progress
        )
        mBinding.btnALoop.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.video_drawable_ab_cycle_bg_color_loop,
        )

        mBinding.btnBLoop.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.video_drawable_ab_cycle_bg_color_loop,
        )

        // Restores labels and markers from the helper; with no helper or no current video the
        // plain A and B labels stay.
        val cycleHelper = ABCycleHelper.getInstance()

        if (cycleHelper != null) {
            val video: Video? = playerHelper.currentVideo
            if (video != null) {
                val timePattern = TimeFormatter.selectPattern(video.durationInMillis)
                mBinding.tvTextA.text =
                    if (cycleHelper.aLoop) TimeFormatter.formatMillis(cycleHelper.aPlayingPosition.toLong()
                        , timePattern) else "A"
                mBinding.tvTextB.text =
                    if (cycleHelper.bLoop) TimeFormatter.formatMillis(cycleHelper.bPlayingPosition.toLong()
                        , timePattern) else "B"
                mBinding.seekBarLayout.setAProgress(
                    cycleHelper.aLoop, cycleHelper.aProgress
                )
                mBinding.seekBarLayout.setBProgress(
                    cycleHelper.bLoop, cycleHelper.bProgress
                )
                // True only when both points are set; the B button reads it as the state before
                // its own press.
                cycleHelper.muted = cycleHelper.aLoop && cycleHelper.bLoop

                // The exit icon's tint and background depend on the paused flag, showing when the
                // exit button will act.
                mBinding.ivExit.imageTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        if (!cycleHelper.paused) R.color.video_ab_cycle_exit_default_color else R.color.video_ab_cycle_exit_color
                    )

                mBinding.ivExit.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (!cycleHelper.paused) R.drawable.video_drawable_ab_cycle_bg_color_80262
                        else R.drawable.video_drawable_ab_cycle_bg_color_262
                    )
                // While paused, B is pushed to the full duration so the whole range stays
                // reachable, and the real B is parked in savedMax. Example: B at 30000 ms in a
                // 120000 ms video gives savedMax 30000 and bPlayingPosition 120000 until the view
                // is destroyed.
                if (cycleHelper.paused) {
                    savedMax = cycleHelper.bPlayingPosition
                    cycleHelper.bPlayingPosition = video.durationInMillis.toInt()
                }
            }
        }

        // Closes without changing either point; onDestroyView still writes savedMax back.
        mBinding.ivCancel.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDismissed()
        }

        // A new A must lie before B. When B is set, both the helper's B and savedMax are checked,
        // since while paused the helper's B holds the full duration: with savedMax 30000 and B at
        // 120000, A at 40000 passes the first test but is rejected by the second.
        mBinding.btnALoop.setOnClickListener {
            val position = mBinding.seekBar.progress
            val max = mBinding.seekBar.max
            val cycleHelper = ABCycleHelper.getInstance()
            cycleHelper?.let { helper ->
                helper.video = playerHelper.currentVideo
                if (helper.bLoop) {
                    if (position >= helper.bPlayingPosition || savedMax != 0 && position >= savedMax) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.location_should_be_earlier_than_point_B),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        helper.run {
                            this.aPlayingPosition = position
                            this.aLoop = true
                            // The helper gets both position and bar max, and the marker layout
                            // then draws the aProgress the helper holds.
                            setAProgress(position, max)
                        }
                        val timePattern = TimeFormatter.selectPattern(max.toLong())
                        mBinding.tvTextA.text = TimeFormatter.formatMillis(position.toLong(), timePattern)
                        mBinding.seekBarLayout.setAProgress(
                            helper.aLoop, helper.aProgress
                        )
                    }
                } else {
                    helper.run {
                        this.aLoop = true
                        this.aPlayingPosition = position
                        setAProgress(position, max)
                    }
                    val timePattern = TimeFormatter.selectPattern(max.toLong())
                    mBinding.tvTextA.text = TimeFormatter.formatMillis(position.toLong(), timePattern)
                    mBinding.seekBarLayout.setAProgress(
                        helper.aLoop, helper.aProgress
                    )
                }
            }
        }

        // B must lie strictly after A. A valid press keeps the real B in savedMax, sets the
        // helper's B to the bar max, sets paused and recomputes muted.
        mBinding.btnBLoop.setOnClickListener {
            val position = mBinding.seekBar.progress
            val max = mBinding.seekBar.max
            val cycleHelper = ABCycleHelper.getInstance()
            cycleHelper?.let { helper ->
                if (helper.aLoop) {
                    if (position <= helper.aPlayingPosition) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.location_should_be_later_than_point_A),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        helper.run {
                            this.bLoop = true
                        }
                        savedMax = position
                        helper.bPlayingPosition = max
                        helper.setBProgress(position, max)
                        val timePattern = TimeFormatter.selectPattern(max.toLong())
                        mBinding.tvTextB.text = TimeFormatter.formatMillis(position.toLong(), timePattern)
                        mBinding.seekBarLayout.setBProgress(
                            helper.bLoop, helper.bProgress
                        )

                        // muted still holds its earlier value here. The dialog closes with the
                        // start message only when it was false, for example when the pair was
                        // incomplete when the dialog opened. If it was already true, the dialog
                        // stays open for further edits.
                        helper.paused = true
                        if (!helper.muted) {
                            dismissAllowingStateLoss()
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.start_the_ab_cycle),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        helper.muted = helper.aLoop && helper.bLoop
                        listener?.onDismissed()
                    }
                } else {
                    // Without an A point, A is placed at 0, so pressing B first loops from the
                    // start of the video to the chosen position.
                    helper.run {
                        this.aLoop = true
                        this.aPlayingPosition = 0
                        setAProgress(0, 0)
                    }

                    helper.run {
                        this.bLoop = true
                    }
                    savedMax = position
                    helper.bPlayingPosition = max
                    helper.setBProgress(position, max)

                    val timePattern = TimeFormatter.selectPattern(max.toLong())
                    mBinding.tvTextA.text = TimeFormatter.formatMillis(0L, timePattern)
                    mBinding.tvTextB.text = TimeFormatter.formatMillis(position.toLong(), timePattern)

                    mBinding.seekBarLayout.setAProgress(
                        helper.aLoop, helper.aProgress
                    )

                    mBinding.seekBarLayout.setBProgress(
                        helper.bLoop, helper.bProgress
                    )
                    helper.paused = true
                    if (!helper.muted) {
                        dismissAllowingStateLoss()
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.start_the_ab_cycle),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    helper.muted = helper.aLoop && helper.bLoop
                    listener?.onDismissed()
                }
            }
        }

        // Acts only while paused. It resets the helper and zeroes savedMax so onDestroyView writes
        // nothing back. It then restores plain labels and markers, notifies the listener, closes
        // the dialog and shows a message.
        mBinding.ivExit.setOnClickListener {
            val cycleHelper = ABCycleHelper.getInstance()
            cycleHelper?.apply {
                if (paused) {
                    reset()
                    this@ABCycleDialog.savedMax = 0
                    mBinding.seekBarLayout.setAProgress(
                        aLoop, aProgress
                    )
                    mBinding.seekBarLayout.setBProgress(
                        bLoop, bProgress
                    )
                    mBinding.tvTextA.setText("A")
                    mBinding.tvTextB.setText("B")

                    // The tint is chosen from paused as it stands after reset().
                    mBinding.ivExit.imageTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            if (!paused) R.color.video_ab_cycle_exit_default_color else R.color.video_ab_cycle_exit_color
                        )

                    mBinding.ivExit.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (!paused) R.drawable.video_drawable_ab_cycle_bg_color_80262
                            else R.drawable.video_drawable_ab_cycle_bg_color_262
                        )
                    listener?.onDismissed()
                    dismissAllowingStateLoss()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.close_the_ab_cycle),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        mBinding.seekBar.setOnSeekBarChangeListener(this)
    }
}
