/*
 * Hosts one FTPFragment in the fl_ftp_c_s container, with a banner ad shown in onCreate and
 * released in onDestroy. The fragment is not added in onCreate but in onResume, and only while the
 * fragment manager holds no fragments. If storage is not available, showFtpFragment is handed as
 * the callback to requestImageAndAudio rather than called directly.
 */
package com.quavitia.tools.file.share.ui.ftp

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import ads.ActivityLauncher
import ui.binding.ActivityFtpBinding
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.ui.BaseManageActivity

class FtpActivity : BaseManageActivity() {

    lateinit var binding: ActivityFtpBinding
    /**
     * Lazy, so every call to showFtpFragment reuses this one fragment instance.
     */
    private val ftpFragment by lazy { FTPFragment() }
    private fun showFtpFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_ftp_c_s, ftpFragment)
            .commit()
    }


    companion object {
        fun start(activity: AppCompatActivity) {
            val intent = Intent(activity, FtpActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        binding = ActivityFtpBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ActivityLauncher.showBannerAd(this, binding.ftpAdLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_switch_tl_sm, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityLauncher.destroyBannerAd(binding.ftpAdLayout)
    }


    override fun onResume() {
        super.onResume()
        // onResume runs again after a permission dialog or a return from another screen; the empty
        // check keeps a second transaction from replacing a fragment that is already shown.
        if (supportFragmentManager.fragments.isEmpty()) {
            if (isStorageAvailable()) {
                showFtpFragment()
            } else {
                requestImageAndAudio { showFtpFragment() }
            }
        }

    }
}
