/*
 * Gates the private videos behind a PIN kept through DataStoreUtils. onCreate reads the stored PIN
 * in a coroutine and keeps the confirm button disabled until it arrives, then sets the tip to ask
 * for a new PIN or the existing one. onConfirm checks the length, then either saves a first PIN or
 * compares the entry with the stored one. After a right PIN it returns the video given to launch
 * as an activity result, or hides the PIN panel and shows the hidden-videos list in the container.
 * The companion helpers turn system-bar insets into margins.
 */
package com.fenvaro.videolibrary.ui.encrypted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.fenvaro.videolibrary.ui.LibBaseActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoActivityEncryptBinding
import com.fenvaro.videolibrary.ui.video.VideoFragment
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import app.util.hasMediaAccess
import com.fenvaro.videostore.po.Video
import kotlinx.coroutines.launch

/**
 * The private videos behind a PIN ("encrypt_pwd"). The first visit sets the PIN, later ones must
 * enter it. Opened for a video (launch), a right PIN hands the video back with result 1116 so the
 * caller moves it in; opened plainly (start), it then shows the private videos.
 */
class EncryptActivity : LibBaseActivity() {

    companion object {
        private const val ARG_NIGHT_MODE = "ARG_NIGHT_MODE"
        private const val ARG_IS_HOME = "ARG_IS_HOME"
        private const val ARG_REQUEST_CODE = "ARG_REQUEST_CODE"
        const val ARG_VIDEO = "ARG_VIDEO"

        /**
         * Returns the Intent instead of starting it, so the caller can start it for a result;
         * ARG_REQUEST_CODE is later used as the result code.
         */
        @JvmStatic
        fun launch(context: Context, nightMode: Int, isHome: Boolean, requestCode: Int, video: Video): Intent =
            Intent(context, EncryptActivity::class.java)
                .putExtra(ARG_NIGHT_MODE, nightMode)
                .putExtra(ARG_IS_HOME, isHome)
                .putExtra(ARG_REQUEST_CODE, requestCode)
                .putExtra(ARG_VIDEO, video)

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, nightMode: Int, isHome: Boolean = false) {
            context.startActivity(
                Intent(context, EncryptActivity::class.java)
                    .putExtra(ARG_NIGHT_MODE, nightMode)
                    .putExtra(ARG_IS_HOME, isHome)
            )
        }

        @JvmStatic
        fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The cast assumes margin layout params. The top system-bar inset becomes the top
            // margin, so a 24px status bar pushes the view down 24px. Returning CONSUMED keeps the
            // insets from being passed on.
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.layoutParams = lp
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun applyBottomInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Mirrors applyTopInset for the bottom edge, so the view clears the navigation bar.
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.layoutParams = lp
            return WindowInsetsCompat.CONSUMED
        }
    }

    private lateinit var mBinding: VideoActivityEncryptBinding
    private lateinit var mViewModel: EncryptedViewModel
    /**
     * Empty both before the stored PIN is read and when none was ever set; onConfirm treats empty
     * as "no PIN yet".
     */
    private var mSavedPin = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VideoActivityEncryptBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mViewModel = ViewModelProvider(this)[EncryptedViewModel::class.java]
        // A missing extra counts as night, because the default 1 is the night value.
        mViewModel.isNight = intent.getIntExtra(ARG_NIGHT_MODE, 1) == 1
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.tvPinTips, EncryptTopInsetsListener())
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.layoutContainer, EncryptBottomInsetsListener())
        // Disabled until the stored PIN has loaded, so a tap can't be taken as first-time setup
        // while mSavedPin is still empty.
        mBinding.btnConfirm.isEnabled = false
        lifecycleScope.launch {
            mSavedPin = DataStoreUtils.getPinSuccess(this@EncryptActivity)
            mBinding.btnConfirm.isEnabled = true
            mBinding.tvPinTips.setText(
                if (mSavedPin.isEmpty()) R.string.video_encrypt_set_pin else R.string.video_encrypt_enter_pin
            )
        }
        mBinding.btnConfirm.setOnClickListener { onConfirm() }
    }

    private fun onConfirm() {
        // A null text becomes "", which then fails the length check.
        val pin = mBinding.etPin.text?.toString() ?: ""
        // Entries under four characters are refused before any saving or comparing, so a short
        // entry never becomes the PIN.
        if (pin.length < 4) {
            Toast.makeText(this, R.string.video_encrypt_pin_short, Toast.LENGTH_SHORT).show()
            return
        }
        // First visit: the entry is saved and also kept in mSavedPin, so later checks in this
        // session compare against it without reloading.
        if (mSavedPin.isEmpty()) {
            DataStoreUtils.savePinSuccess(this, pin)
            mSavedPin = pin
        } else if (pin != mSavedPin) {
            // A wrong PIN clears the input and leaves the screen open for another try.
            mBinding.etPin.setText("")
            Toast.makeText(this, R.string.video_encrypt_pin_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        val video: Video? = intent.getParcelableExtra(ARG_VIDEO)
        if (video != null) {
            // The result code is the request code the caller gave to launch, or 1116 without one.
            // The video goes back under the same ARG_VIDEO key.
            setResult(intent.getIntExtra(ARG_REQUEST_CODE, 1116), Intent().putExtra(ARG_VIDEO, video))
            finish()
            return
        }
        // Opened without a video: the PIN panel goes away and the private list fills the
        // container.
        mBinding.layoutPin.visibility = View.GONE
        // As the library's other screens do: with media access the list loads.
        ViewModelProvider(this, VideoLibraryFactory(application))[VideoLibraryViewModel::class.java]
            .setStoragePermissionGranted(hasMediaAccess())
        // replace keeps a single list fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, VideoFragment.newInstance("", VideoFragment.VIDEO_FUNCTION_HIDDEN), VideoFragment.TAG)
            .commit()
    }
}
