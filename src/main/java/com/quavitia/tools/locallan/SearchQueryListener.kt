/*
 * Passes each change to the search text, uppercased with the default locale, to the fragment's
 * keyword filter.
 */
package com.quavitia.tools.locallan

import androidx.appcompat.widget.SearchView
import app.lan.databinding.LanTitleBarLayoutBinding
import java.util.Locale

class SearchQueryListener(
    private val binding: LanTitleBarLayoutBinding,
    private val fragment: ServerDetailsFragment
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        val s = newText.uppercase(Locale.getDefault())
        fragment.filterByKeyword(s)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        binding.svServerDetail.clearFocus()
        // Submitting only clears focus, and returning true tells the SearchView the submit was
        // handled, so it takes no default action.
        return true
    }
}
