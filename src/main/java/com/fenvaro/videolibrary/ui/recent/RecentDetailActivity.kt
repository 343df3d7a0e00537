/*
 * Hosts a screen of recent history. onCreate lets the window draw behind the system bars, inflates
 * the binding, builds the fragment with the arguments "recent" and 4, and puts it into the
 * fragment container. On VANILLA_ICE_CREAM and later, insets listeners move the top bar and bottom
 * view clear of the system bars. The back button finishes the screen. The remove button asks for
 * confirmation before telling the fragment to remove all history. A result with request code 12306
 * makes the fragment refresh its list. Both lateinit fields are set in initView, so it must run
 * before initData, setWidgetListener or any result callback.
 */
package com.fenvaro.videolibrary.ui.recent

import android.content.DialogInterface
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import util.display.DimensionUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.ActivityRecentDetailBinding

class RecentDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRecentDetailBinding
    private lateinit var recentDetailFragment: RecentDetailFragment


    companion object {
        /**
         * Opens this screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RecentDetailActivity::class.java))
        }

        /**
         * Matches the DialogInterface.OnClickListener parameter shape; which is ignored and the
         * dialog is simply dismissed.
         */
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /**
         * Sets the view's top margin to the top system-bar inset, so a 24px status bar gives
         * topMargin 24. Returning CONSUMED stops the insets from reaching child views.
         */
        @JvmStatic
        fun applyTopInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
            return WindowInsetsCompat.CONSUMED
        }
    }

    private fun initData() {
        setRecentList()


    }

    private fun initView() {
        binding = ActivityRecentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The instance must exist before setRecentList, because the transaction adds this exact
        // object and later calls go to it.
        recentDetailFragment = RecentDetailFragment.newInstance("recent", 4)
        setStatusNavigationBar()
    }

    @SuppressLint("CommitTransaction")
    private fun setRecentList() {
        // commit only schedules the transaction, so the fragment attaches after this call returns
        // rather than during it.
        supportFragmentManager.beginTransaction().replace(R.id.fragment, recentDetailFragment)
            .commit()
    }

    private fun setStatusNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Keep the top bar below the status bar
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.topBar, RecentDetailInsetsListener()
            )
            ViewCompat.setOnApplyWindowInsetsListener(binding.bottomView)
                { v, windowInsets ->
                    val insets =
                        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // The margin is the bottom inset plus 10dp in pixels, so a 48px navigation
                        // bar at density 2 gives 48 + 20 = 68; toInt drops any fraction.
                        bottomMargin = insets.bottom + DimensionUtils.dpToPx(
                            this@RecentDetailActivity.resources,
                            10f
                        ).toInt()
                    }
                    WindowInsetsCompat.CONSUMED
                }
        }
    }

    private fun setWidgetListener() {
        binding.myBack.setOnClickListener { finish() }
        binding.remove.setOnClickListener {
            val createDialog: Dialog = AlertDialog.Builder(this)
                .setMessage(R.string.remove_all_history)
                .setPositiveButton(
                    android.R.string.ok
                ) { dialog, which ->
                    recentDetailFragment.removeAllHistory()
                    dialog.dismiss()
                }
                .setNegativeButton(
                    android.R.string.cancel,
                    RecentDetailDialogClickListener())
                .create()
            createDialog.show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code triggers a refresh; all other results just go to super.
            12306 -> {
                recentDetailFragment.updateList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Layout fullscreen plus stable lets content sit under the status bar while the inset
        // values stay stable.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        initView()
        initData()
        setWidgetListener()
    }
}
