/*
 * Lets the user shape the audio of the current playback. onViewCreated takes the session id from
 * the PlayerHelper singleton and fetches the cached effect set for it from the companion. It then
 * binds five band bars, the enable switch, a horizontal preset list and two strength bars to those
 * effects, and each change goes straight to the effect. The Effects live in the companion rather
 * than the fragment, so reopening the dialog for the same session reuses the same objects; they
 * are released only when a different session id arrives.
 */
package com.fenvaro.videoplayer.weidget.dialog

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EqualizerDialogBinding
import app.ui.binding.ItemEqPresetBinding
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videoplayer.R
import com.fenvaro.videoplayer.weidget.view.VerticalSeekBar

/**
 * The player's equalizer (the controller's iv_eq): an on/off switch, the presets, one upright bar
 * per band, bass boost and virtualizer, all on the audio session the player plays on. The effects
 * stay on the session after the dialog closes.
 */
class EqualizerDialog : DialogFragment() {
    private lateinit var mBinding: EqualizerDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.VideoTheme_Dialog_Normal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = EqualizerDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val effects = effectsFor(PlayerHelper.getInstance(requireContext()).audioSessionId)
        val equalizer = effects.equalizer
        // Bar i drives band i. On a device with fewer than five bands the extra bars stay
        // disabled, and any band past the fifth gets no bar.
        val bars = listOf(mBinding.seekBar75, mBinding.seekBar290, mBinding.seekBar1130, mBinding.seekBar4400, mBinding.seekBar13500)
        val labels = listOf(mBinding.tv75, mBinding.tv290, mBinding.tv1130, mBinding.tv4400, mBinding.tv13500)
        if (equalizer == null) {
            // No effect engine on this session: nothing can be changed.
            mBinding.switchEq.isEnabled = false
            bars.forEach { it.isEnabled = false }
        } else {
            // Band levels are in millibels and can be negative, e.g. -1500 to 1500. A SeekBar
            // starts at 0, so each bar shows level minus min over 0 to max minus min: 3000 wide in
            // this example, with level 0 at progress 1500.
            val min = equalizer.bandLevelRange[0]
            val max = equalizer.bandLevelRange[1]
            bars.forEachIndexed { i, bar ->
                val band = i.toShort()
                if (i >= equalizer.numberOfBands) {
                    bar.isEnabled = false
                    return@forEachIndexed
                }
                // The label shows the band's centre frequency as the effect reports it, not a
                // fixed value.
                labels[i].text = formatFrequency(equalizer.getCenterFreq(band))
                bar.max = max - min
                bar.progress = equalizer.getBandLevel(band) - min
                bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Mapped back the other way: progress 1500 with min -1500 sets level 0.
                        if (fromUser) equalizer.setBandLevel(band, (progress + min).toShort())
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            }
            // The switch and bars start from the effect's current state, so an equalizer left on
            // from an earlier visit shows as on.
            mBinding.switchEq.isChecked = equalizer.enabled
            setBarsEnabled(bars.take(equalizer.numberOfBands.toInt()), equalizer.enabled)
            // One switch turns all three effects on or off together, but only the equalizer's
            // state is read back when the dialog opens.
            mBinding.switchEq.setOnCheckedChangeListener { _, checked ->
                equalizer.enabled = checked
                effects.bassBoost?.enabled = checked
                effects.virtualizer?.enabled = checked
                setBarsEnabled(bars.take(equalizer.numberOfBands.toInt()), checked)
            }
            // Preset names are read once, and a name's index in the list is the preset number
            // passed to usePreset.
            val presets = (0 until equalizer.numberOfPresets).map { equalizer.getPresetName(it.toShort()) }
            mBinding.rvPreset.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            mBinding.rvPreset.adapter = PresetAdapter(presets) { preset ->
                // A preset sets every band; the bars follow it.
                equalizer.usePreset(preset.toShort())
                bars.forEachIndexed { i, bar ->
                    if (i < equalizer.numberOfBands) bar.progress = equalizer.getBandLevel(i.toShort()) - min
                }
            }
        }
        // Each strength effect is passed as its current strength plus a setter, or as null when
        // the device lacks it. This runs even when the equalizer is missing.
        bindStrength(mBinding.seekBarBassBoost, effects.bassBoost?.let { b -> b.roundedStrength.toInt() to { s: Int -> b.setStrength(s.toShort()) } })
        bindStrength(mBinding.seekBarVirtualizer, effects.virtualizer?.let { v -> v.roundedStrength.toInt() to { s: Int -> v.setStrength(s.toShort()) } })
    }

    private fun setBarsEnabled(bars: List<VerticalSeekBar>, enabled: Boolean) {
        bars.forEach { it.isEnabled = enabled }
    }

    /** Strengths run from 0 to 1000; without the effect the bar is off. */
    private fun bindStrength(bar: SeekBar, effect: Pair<Int, (Int) -> Unit>?) {
        if (effect == null) {
            bar.isEnabled = false
            return
        }
        bar.max = 1000
        bar.progress = effect.first
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write the strength, so setting progress above does not call
                // setStrength.
                if (fromUser) effect.second(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** Centre frequencies come in milliHertz: 60000 shows as "60Hz", 3600000 as "3.6kHz". */
    private fun formatFrequency(milliHz: Int): String {
        // Integer division comes first: 3600000 becomes 3600 Hz, then 36, then 3.6. The decimal is
        // truncated, so 14000000 shows as "14.0kHz", and anything below 1000 Hz stays in Hz.
        val hz = milliHz / 1000
        return if (hz >= 1000) "${hz / 100 / 10.0}kHz" else "${hz}Hz"
    }

    private class PresetAdapter(private val presets: List<String>, private val onPick: (Int) -> Unit) :
        RecyclerView.Adapter<PresetAdapter.Holder>() {
        /**
         * -1 until a preset is tapped, so no row shows as checked at first, even when the
         * equalizer is already on a preset.
         */
        private var checked = -1

        class Holder(val binding: ItemEqPresetBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemEqPresetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = presets.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.tvPreset.text = presets[position]
            holder.binding.tvPreset.isChecked = position == checked
            holder.binding.presetRoot.setOnClickListener {
                // The position is read at tap time because the bound one can be stale; NO_POSITION
                // during a pending layout drops the tap.
                val index = holder.absoluteAdapterPosition
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                checked = index
                // A full refresh unchecks the row that was checked before.
                notifyDataSetChanged()
                onPick(index)
            }
        }
    }

    /** The effects of one audio session; an effect the device lacks stays null. */
    class Effects(val sessionId: Int) {
        /**
         * Priority 0. A constructor that throws, for example on an unsupported device, becomes
         * null through runCatching, so one missing effect does not stop the others.
         */
        val equalizer: Equalizer? = runCatching { Equalizer(0, sessionId) }.getOrNull()
        val bassBoost: BassBoost? = runCatching { BassBoost(0, sessionId) }.getOrNull()
        val virtualizer: Virtualizer? = runCatching { Virtualizer(0, sessionId) }.getOrNull()
    }

    companion object {
        const val TAG = "EqualizerDialog"
        /**
         * One cached set for the whole process, shared by every dialog instance.
         */
        private var effects: Effects? = null

        /** The effects stay attached while the player keeps its session; a new session gets new ones. */
        @JvmStatic
        fun effectsFor(sessionId: Int): Effects {
            effects?.let { if (it.sessionId == sessionId) return it }
            // The old session's effects are released before being replaced, so their engines do
            // not stay attached.
            effects?.run {
                equalizer?.release()
                bassBoost?.release()
                virtualizer?.release()
            }
            return Effects(sessionId).also { effects = it }
        }
    }
}
