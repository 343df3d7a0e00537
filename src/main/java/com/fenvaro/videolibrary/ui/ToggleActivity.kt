/*
 * Shows ToggleFragment under a toolbar titled with the video tab string. onCreate sets the layout
 * and toolbar, reuses a restored fragment found by tag or creates a new one, and installs inset
 * listeners on API 35 and above. As a click listener and SearchView close listener, the activity
 * hides the up arrow on click and shows it again when the search view closes. The companion
 * functions move a view off the system bars by changing its margins, and start opens this screen
 * with no extras.
 */
package com.fenvaro.videolibrary.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.toggle.ToggleFragment

class ToggleActivity: LibBaseActivity(),View.OnClickListener,
    SearchView.OnCloseListener, View.OnFocusChangeListener {

    private lateinit var  layoutContainer:FrameLayout
    private lateinit var  toolbar:Toolbar
    private var TAG = "ToggleActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toggle)
        // Runs after super.onCreate, where LibBaseActivity applies its bar style, so this color
        // replaces the navigation bar color set there.
        window.navigationBarColor =
            ResourcesCompat.getColor(resources, R.color.video_bg_end_color, null)
        layoutContainer = findViewById(R.id.layout_container)
        toolbar = findViewById(R.id.tool_bar)
        toolbar.title = resources.getString(R.string.video_player_tab_video)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        // After recreation the fragment manager has already restored ToggleFragment under its tag,
        // so that instance is reused rather than adding a second one.
        val toggleFragment: Fragment =
            supportFragmentManager.findFragmentByTag(ToggleFragment.TAG) ?: ToggleFragment.newInstance()
        // Replacing with the tag lets the lookup above find this fragment again after the next
        // recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, toggleFragment, ToggleFragment.TAG)
            .commit()
        setStatusNavigationBar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }

    /**
     * Hides the up arrow and home icon for any view whose clicks come here; onClose shows them
     * again.
     */
    override fun onClick(v: View?) {
        val actionBar = supportActionBar
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * Returning false lets SearchView run its default close, which clears the text and collapses
     * it.
     */
    override fun onClose(): Boolean {
        val actionBar = supportActionBar
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        return false
    }


    private fun setStatusNavigationBar() {
        // Keep the toolbar below the status bar and the content above the navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, ToggleTopInsetsListener())
            ViewCompat.setOnApplyWindowInsetsListener(layoutContainer, ToggleBottomInsetsListener())
        }
    }
    companion object{
        @JvmStatic
        fun applyTopInset(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val m = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = m.top
            }
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun applyBottomInset(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val m = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = m.bottom
            }
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context,ToggleActivity::class.java)
            context.startActivity(intent)
        }
    }
}
