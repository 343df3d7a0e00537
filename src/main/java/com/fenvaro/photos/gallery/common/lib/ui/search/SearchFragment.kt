/*
 * Runs the search screen: an input field with back and clear buttons above a TimeLocationFragment
 * held in the child fragment manager. Pressing the search key trims the text into query and either
 * adds a SearchResultFragment to the parent fragment manager or, if one is already shown, updates
 * its query. Lifecycle callbacks on the parent manager keep showingResult in step with that result
 * fragment, and the flag is saved so a recreated fragment can find the result again. The keyboard
 * is shown once the view is ready and hidden on pause, back, search, and when a
 * TimeLocationDetailFragment resumes.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeLocationDetailFragment
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeLocationFragment

class SearchFragment : Fragment(), View.OnClickListener {
    /**
     * Read from the arguments; when true the root does not fit system windows.
     */
    private var fullScreen: Boolean = false
    private var query: String = ""
    private lateinit var clearButton: ImageButton
    private lateinit var searchEditText: EditText
    /**
     * True from the moment a SearchResultFragment resumes until it is destroyed; it decides
     * whether a search adds a new result fragment or reuses the current one.
     */
    private var showingResult: Boolean = false
    /**
     * Stays null after a restore in which no SearchResultFragment is found, so a later search only
     * skips updateQuery.
     */
    private var searchResultFragment: SearchResultFragment? = null

    private fun bindViews(root: View) {
        // Consume clicks so they do not reach the views underneath
        root.setOnClickListener(SearchFragmentClickListener())
        searchEditText = root.findViewById(R.id.edt_search)
        clearButton = root.findViewById(R.id.btn_clear_search)
        clearButton.setOnClickListener(this)
        root.findViewById<ImageButton>(R.id.btn_back).setOnClickListener(this)

    }

    private fun hideKeyboard() {
        context?.let { c ->
            val imm: InputMethodManager =
                c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideKeyboard()
                searchEditText.text.clear()
                searchEditText.clearFocus()
                query = ""
                activity?.onBackPressed()
            }

            R.id.btn_clear_search -> {
                // The result transaction was added to the back stack, so popping the top entry
                // removes the results when they were added last.
                if (showingResult) {
                    parentFragmentManager.popBackStack()
                }
                searchEditText.text.clear()
                query = ""
                showKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered recursively, so fragments in child managers below the parent manager are
        // reported too; paired with the unregister in onDestroy.
        parentFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        arguments?.run {
            fullScreen = getBoolean("key-full-screen", false)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_search, container, false)
        bindViews(root)
        root.fitsSystemWindows = fullScreen.not()
        return root
    }

    override fun onDestroy() {
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("key-search-show-result", showingResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation the time and location list is added; after recreation the child
        // manager restores it, and only the saved flag and the result reference are rebuilt.
        if (savedInstanceState == null) {
            val timeLocationFragment = TimeLocationFragment.newInstance(arguments, false)
            childFragmentManager.beginTransaction()
                .add(
                    R.id.search_container,
                    timeLocationFragment,
                    TimeLocationFragment::class.simpleName
                )
                .addToBackStack(null)
                .commit()
        } else {
            showingResult = savedInstanceState.getBoolean("key-search-show-result", false)
            if (showingResult) {
                // If several result fragments are present, the last one in the list is kept.
                parentFragmentManager.fragments.forEach {
                    if (it is SearchResultFragment) {
                        searchResultFragment = it
                    }
                }
            }
        }
        attachListeners()
        searchEditText.run {
            isFocusable = true
            // Posting defers the keyboard request until the view is attached and the current
            // layout pass has finished.
            post { showKeyboard() }
        }
    }

    private fun attachListeners() {
        searchEditText.addTextChangedListener(textWatcher)
        searchEditText.setOnEditorActionListener(editorActionListener)
    }

    private fun showKeyboard() {
        searchEditText.requestFocus()
        activity?.let { a ->
            val imm: InputMethodManager =
                a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                searchEditText,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear button shows only while the field has text, so clearing to zero characters
            // hides it again.
            if (s != null && s.isNotEmpty()) {
                clearButton.visibility = View.VISIBLE
            } else {
                clearButton.visibility = View.GONE
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    private val editorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // The search action returns true even for blank text, marking it as handled; other
            // actions return false for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v?.run {
                    // Text made only of spaces is treated as empty and starts no search.
                    if (text.isNotBlank()) {
                        hideKeyboard()
                        // Trimming turns "  cats " into "cats" before it is passed to the results.
                        query = v.text.toString().trim()
                        showResults()
                    }
                }
                return true
            }
            return false
        }
    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // The keyboard is closed whenever a TimeLocationDetailFragment resumes.
            if (f is TimeLocationDetailFragment) {
                hideKeyboard()
            } else if (f is SearchResultFragment) {
                showingResult = true
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            // Clearing both here lets the next search add a fresh result fragment.
            if (f is SearchResultFragment) {
                showingResult = false
                searchResultFragment = null
            }
        }
    }

    private fun showResults() {
        // Example: a first search for "cats" adds a results fragment with that query; a second
        // search for "dogs" while it is shown only calls updateQuery("dogs").
        if (!showingResult) {
            searchResultFragment = SearchResultFragment.newInstance(arguments, query)
            parentFragmentManager.beginTransaction()
                .add(
                    R.id.search_container,
                    searchResultFragment!!,
                    SearchResultFragment::class.simpleName
                )
                .addToBackStack(null)
                .commit()
        } else {
            searchResultFragment?.updateQuery(query)
        }
    }

    companion object {
        const val TAG = "SearchFragment2"

        @JvmStatic
        fun newInstance(bundle: Bundle? = null) = SearchFragment().apply {
            arguments = bundle
        }

        @JvmStatic
        fun ignoreView(view: View) {}
    }
}
