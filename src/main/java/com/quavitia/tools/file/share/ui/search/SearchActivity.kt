/*
 * Hosts a search screen: the activity sets up the toolbar and an ad view, then places one
 * SearchFragment in the container. While the activity is resumed, a text watcher passes each edit
 * to the fragment and shows or hides the clear view. A polling loop also refreshes the fragment
 * whenever SelectHelper.changeCount moves. onPause detaches the watcher and onResume reattaches
 * it, so the two must stay paired.
 */
package com.quavitia.tools.file.share.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import ads.loadAd
import ads.releaseAd
import app.share.SelectHelper
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.BaseManageActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ui.binding.FragmentSearchSmBinding

class SearchActivity : BaseManageActivity() {

    companion object {

        /**
         * The origin goes in the "from" extra, which the activity reads back with a default of 1.
         */
        fun start(ctx: Context, from: Int) {
            val starter = Intent(ctx, SearchActivity::class.java)
            starter.putExtra("from", from)
            ctx.startActivity(starter)
        }

    }

    lateinit var binding: FragmentSearchSmBinding

    private val searchFragment: SearchFragment by lazy {
        SearchFragment.newInstance()
    }

    private val from: Int? by lazy {
        intent?.getIntExtra("from", 1)
    }

    private fun clearSearchText(view: View) {
        binding.editSearch.setText("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()

        binding = FragmentSearchSmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarWithResTitle(
            toolbar = binding.toolbar,
            title = R.string.app_name_sm,
            navigationIcon = R.mipmap.ic_back_tb_black_,
            titleTextColorRes = R.color.app_title_text_color,
        )

        loadAd(binding.searchAdTCSm)


        // replace keeps one SearchFragment in the container, and it is the same lazy instance that
        // the watcher and the poller call.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_search_sm, searchFragment, "SearchFragment"
        ).commit()

        // Tapping the view empties the field, so the watcher searches with an empty string and
        // sets the view to GONE.
        binding.searchAdTCSm.setOnClickListener { clearSearchText(it) }

        startObserving()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAd(binding.searchAdTCSm)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editSearch.windowToken, 0)

        // Removing the watcher here and adding it in onResume keeps one registration of the single
        // instance; without this, each edit would be delivered twice.
        binding.editSearch.removeTextChangedListener(textWatcher)
        // Cleared so that no edit reaches the fragment while paused; onResume installs a fresh
        // callback.
        textWatcher.callback = null
    }

    class SearchTextWatcher(
        var callback: ((Editable?) -> Unit)? = null
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            callback?.invoke(s)
        }
    }

    private fun ping() {
    }

    private var lastValue = 0
    /**
     * Both loops use launchWhenResumed, so they suspend while the activity is not resumed.
     */
    private fun startObserving() {
        lifecycleScope.launchWhenResumed {
            while (isActive) {
                ping()
                delay(64L)
            }
        }

        // Captured before the loop so the first pass does not refresh; for example, a count of 5
        // at start that becomes 6 triggers one refresh and then stores 6.
        lastValue = SelectHelper.changeCount
        lifecycleScope.launchWhenResumed {
            while (isActive) {
                val newValue = SelectHelper.changeCount
                if (newValue != lastValue) {
                    searchFragment.pendingUpdate = true
                    searchFragment.refreshUI()
                    lastValue = newValue
                }
                delay(64L)
            }
        }
    }

    private val textWatcher by lazy { SearchTextWatcher() }
    override fun onResume() {
        super.onResume()

        // Null text skips the search, and null or empty text hides the view while any character
        // shows it; passing true bypasses the fragment's 500 ms throttle.
        textWatcher.callback = {
            val searchText = it?.toString()
            if (searchText != null) {
                searchFragment.searchText(searchText, true)
            }
            val isShow = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.searchAdTCSm.visibility = isShow
        }
        binding.editSearch.addTextChangedListener(textWatcher)
    }
}
