/*
 * Builds and runs a modal slideshow-options dialog: a themed layout with five switch rows, an
 * interval text field and OK/Cancel buttons. The constructor inflates and wires the views, then
 * loadSettings fills them from the default SharedPreferences, so prefs must be assigned before
 * loadSettings runs. Row toggles come back through onCheckChanged, which keeps the media-type and
 * ordering switches consistent. The TextWatcher methods keep the interval within 1..100 and turn
 * the OK button on or off. On OK, saveSettings writes every value to both the preferences and the
 * SlideshowSettings object, the dialog closes, and the listener receives that object.
 */
package com.fenvaro.photos.gallery.common.lib.widget.slider

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.common2.NightModeManager
import app.dialog.BaseDialog
import app.settings2.SlideshowSettings
import com.fenvaro.photos.gallery.common.lib.R

class SlideShowSettingDialog(var context: Context) : View.OnClickListener, TextWatcher, SlideShowSettingView.CheckChangeCallback {
    /**
     * Setting false marks images as unavailable: the image switch is forced off, and
     * onCheckChanged then refuses to turn it back on. Setting true restores the saved preference,
     * which defaults to true. The initial value of true is assigned without running this setter.
     */
    var containImage = true
        set(value) {
            field = value;
            if (!value) {
                containImageView.setCheck(false);
            } else {
                containImageView.setCheck(prefs.getBoolean(KEY_CONTAIN_IMAGE,
                    true));
            }
        };
    /**
     * Setting false forces the video switch off and, if images are allowed, turns the image switch
     * on so that one type stays selected. Setting true while images are unavailable forces video
     * on, since it is then the only choice; otherwise the saved preference is restored.
     */
    var containVideo = true
        set(value) {
            field = value;
            if (!value) {
                containVideoView.setCheck(false);
                if (containImage) {
                    containImageView.setCheck(true);
                }
            } else if (!containImage) {
                containVideoView.setCheck(true);
            } else containVideoView.setCheck(prefs.getBoolean(KEY_CONTAIN_VIDEO,
                true));
        };
    private lateinit var containImageView: SlideShowSettingView
    private lateinit var containVideoView: SlideShowSettingView
    private lateinit var randomOrderView: SlideShowSettingView
    private lateinit var reversePlaybackView: SlideShowSettingView
    private lateinit var loopView: SlideShowSettingView
    private lateinit var editText: AppCompatEditText
    private lateinit var okView: AppCompatTextView
    private lateinit var cancelView: AppCompatTextView
    /**
     * Interval last read from or saved to preferences; it defaults to 3 and is written only by
     * loadSettings and saveSettings.
     */
    var interval = 3
        private set
    /**
     * Most recent non-empty field text, used by onTextChanged to undo input above 100.
     */
    private var lastInput: String? = null
    private lateinit var slideShowSetting: SlideshowSettings
    private val dialog: Dialog
    private val prefs: SharedPreferences

    private var listener: OnSettingConfirmListener? = null

    /**
     * Night mode picks the dark or light dialog style; the inflater is cloned onto a themed
     * context so that the layout's views use that style.
     */
    init {
        val style =
            if (NightModeManager.getInstance(context).isNightMode()) R.style.CGallery_Dialog_Slide_Setting_Dark else R.style.CGallery_Dialog_Slide_Setting_Light
        val contextWrapper = ContextThemeWrapper(context, style)
        val layoutInflater: LayoutInflater =
            LayoutInflater.from(context).cloneInContext(contextWrapper)
        val view =
            layoutInflater.inflate(R.layout.cgallery_slide_show_setting_layout, null, false)
        dialog = BaseDialog(context)
        dialog.setCanceledOnTouchOutside(false)
        // bindViews runs before prefs is assigned because it only wires views; the switches get
        // their values afterwards in loadSettings.
        bindViews(view)
        dialog.setContentView(view)
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        loadSettings()
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.cancel()
        }
    }

    fun setListener(listener: OnSettingConfirmListener) {
        this.listener = listener
    }

    private fun bindViews(view: View) {
        containImageView = view.findViewById(R.id.cgallery_slide_show_contain_image)
        containImageView.txtId = R.string.cgallery_slide_show_contain_image
        containImageView.checkChangeCallback = this
        containVideoView = view.findViewById(R.id.cgallery_slide_show_contain_video)
        containVideoView.txtId = R.string.cgallery_slide_show_contain_video
        containVideoView.checkChangeCallback = this
        randomOrderView = view.findViewById(R.id.cgallery_slide_show_random_order)
        randomOrderView.txtId = R.string.music_eq_shuffle
        randomOrderView.checkChangeCallback = this
        reversePlaybackView = view.findViewById(R.id.cgallery_slide_show_reverse_playback)
        reversePlaybackView.txtId = R.string.cgallery_slide_show_reverse_playback
        reversePlaybackView.checkChangeCallback = this
        loopView = view.findViewById(R.id.cgallery_slide_show_loop)
        loopView.txtId = R.string.loop_audio
        loopView.checkChangeCallback = this

        editText = view.findViewById(R.id.cgallery_slide_show_time_input)
        // The watcher is registered here, so the setText in loadSettings already passes through
        // onTextChanged, which enables OK for the stored value.
        editText.requestFocus()
        editText.addTextChangedListener(this)
        okView = view.findViewById(R.id.cgallery_slide_show_confirm)
        okView.setOnClickListener(this)
        cancelView = view.findViewById(R.id.cgallery_slide_show_cancel)
        cancelView.setOnClickListener(this)
    }

    // Keeps at least one media type selected and random order exclusive of reverse playback and loop
    override fun onCheckChanged(view: View?, isChecked: Boolean) {

        when (view!!.id) {
            R.id.cgallery_slide_show_contain_image -> {

                // Unchecking images while video is also off would leave nothing selected, so the
                // switch is turned back on. The nested onCheckChanged from that setCheck sees
                // isChecked as true and changes nothing, so it does not loop.
                if (!isChecked && !containVideoView.isChecked && containImage) {
                    containImageView.setCheck(true);
                    Toast.makeText(
                        view.context,
                        R.string.cgallery_slide_show_select_toast,
                        Toast.LENGTH_SHORT,
                    ).show();
                }
                // Images are unavailable, so any attempt to check the switch is undone; the nested
                // callback, which receives false, matches neither branch.
                if (!containImage && isChecked) {
                    containImageView.setCheck(false);
                    Toast.makeText(
                        view.context,
                        R.string.photos_localmedia_ui_signed_out_empty_state_title,
                        Toast.LENGTH_SHORT,
                    ).show();
                }
            }

            R.id.cgallery_slide_show_contain_video -> {

                // This mirrors the image case: video cannot be the last switch turned off, and it
                // cannot be turned on while containVideo is false.
                if (!isChecked && !containImageView.isChecked && containVideo) {
                    containVideoView.setCheck(true);
                    Toast.makeText(
                        view.context,
                        R.string.cgallery_slide_show_select_toast,
                        Toast.LENGTH_SHORT,
                    ).show();
                }
                if (!containVideo && isChecked) {
                    containVideoView.setCheck(false);
                    Toast.makeText(
                        view.context,
                        R.string.empty_video,
                        Toast.LENGTH_SHORT,
                    ).show();
                }
            }

            // Random order excludes reverse playback and loop. Those two may be on together, and
            // turning either of them on clears random order.
            R.id.cgallery_slide_show_random_order -> {
                if (isChecked) {
                    reversePlaybackView.setCheck(false);
                    loopView.setCheck(false);
                }
            }

            R.id.cgallery_slide_show_reverse_playback -> {
                if (isChecked) {
                    randomOrderView.setCheck(false);
                }
            }

            R.id.cgallery_slide_show_loop -> {
                if (isChecked) {
                    randomOrderView.setCheck(false);
                }
            }
        }
    }

    /**
     * Reads every value back from preferences and overwrites the field and all five switches, so
     * calling it again discards unsaved edits.
     */
    fun loadSettings() {
        slideShowSetting = SlideshowSettings.getInstance(context)
        interval = prefs.getInt(KEY_INTERVAL_TIME, 3)
        lastInput = interval.toString()
        editText.setText(lastInput)
        // Places the cursor after the text, for example after the "3" of the default interval.
        editText.setSelection(lastInput!!.length)
        // The availability flags take priority over stored choices, matching the containImage and
        // containVideo setters.
        if (!containImage) {
            containImageView.setCheck(false);
        } else {
            containImageView.setCheck(prefs.getBoolean(KEY_CONTAIN_IMAGE,
                true));
        }

        if (!containVideo) {
            containVideoView.setCheck(false);
        } else {
            containVideoView.setCheck(prefs.getBoolean(KEY_CONTAIN_VIDEO,
                true));
        }
        // Random order is applied first. If stored values conflict, a later reverse-playback or
        // loop value of true clears it through onCheckChanged.
        randomOrderView.setCheck(prefs.getBoolean(KEY_RANDOM_ORDER, false))
        reversePlaybackView.setCheck(prefs.getBoolean(KEY_REVERSE_PLAYBACK, false))
        loopView.setCheck(prefs.getBoolean(KEY_LOOP, false))
    }

    private fun saveSettings() {
        val edit = prefs.edit()
        // toInt depends on the field holding a number in 1..100, which onTextChanged maintains by
        // reverting or clearing other input and by disabling OK when the field is empty; for
        // example, "15" yields 15.
        interval = editText.text.toString().toInt();
        val isContainImage = containImageView.isChecked
        val isContainVideo = containVideoView.isChecked
        val isRandomOrder = randomOrderView.isChecked
        val isReversePlayback = reversePlaybackView.isChecked
        val isLoop = loopView.isChecked
        edit.putInt(KEY_INTERVAL_TIME, interval)
        edit.putBoolean(KEY_CONTAIN_IMAGE, isContainImage)
        edit.putBoolean(KEY_CONTAIN_VIDEO, isContainVideo)
        edit.putBoolean(KEY_RANDOM_ORDER, isRandomOrder)
        edit.putBoolean(KEY_REVERSE_PLAYBACK, isReversePlayback)
        edit.putBoolean(KEY_LOOP, isLoop)
        // apply writes the preferences asynchronously; the SlideshowSettings object below receives
        // the same values.
        edit.apply()
        slideShowSetting.apply {
            setIntervalTime(interval)
            setContainImage(isContainImage)
            setContainVideo(isContainVideo)
            setRandomOrder(isRandomOrder)
            setReversePlayback(isReversePlayback)
            setLoop(isLoop)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cgallery_slide_show_cancel -> {
                dismiss()
            }

            // Settings are saved before the dialog is dismissed and the listener is notified, so
            // the listener sees the new values on the object obtained in loadSettings.
            R.id.cgallery_slide_show_confirm -> {
                saveSettings()
                dismiss()
                listener?.onConfirm(slideShowSetting)
            }
        }
    }

    /**
     * Captures the text before each edit. Empty text is skipped, so a revert never restores an
     * empty field.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (s.isNotEmpty()) {
            lastInput = s.toString()
        }
    }

    // Interval must stay within 1..100; larger input reverts to the previous text
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Non-numeric text, or text too large for Int, maps to Int.MAX_VALUE and is treated as too
        // large. For example, with "10" shown, typing 0 gives "100" and OK stays enabled. Typing
        // another 0 gives "1000", so the text reverts to "100", which re-enters this method and
        // passes.
        if (s.isNotEmpty()) {
            (s.toString().toIntOrNull() ?: Int.MAX_VALUE).apply {
                if (this > 100) {
                    editText.setTextKeepState(lastInput)
                } else if (this < 1) {
                    // Zero, for example a "0" typed into an empty field, clears the field; the
                    // nested call then sees empty text and disables OK.
                    editText.setTextKeepState("")
                } else okView.isEnabled = true
            }
        } else {
            okView.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable) {

    }


    /**
     * Called after the settings have been saved and the dialog has closed.
     */
    interface OnSettingConfirmListener {
        fun onConfirm(settings: SlideshowSettings);
    }


    /**
     * Preference keys shared by loadSettings and saveSettings; renaming one leaves values already
     * stored under the old key unread.
     */
    companion object {
        const val KEY_INTERVAL_TIME = "key-interval-time"
        const val KEY_RANDOM_ORDER = "key-random-order"
        const val KEY_REVERSE_PLAYBACK = "key-reverse-playback"
        const val KEY_LOOP = "key_loop"
        const val KEY_CONTAIN_IMAGE = "key-contain-image";
        const val KEY_CONTAIN_VIDEO = "key-contain-video";
    }
}
