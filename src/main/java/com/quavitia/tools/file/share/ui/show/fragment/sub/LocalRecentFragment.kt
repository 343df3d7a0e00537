/*
 * Shows the recent-files screen with the fragment_recent layout; all behaviour comes from
 * BaseLocalFragment, since both overrides only call super and newInstance passes no arguments.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.BaseLocalFragment

class LocalRecentFragment : BaseLocalFragment() {


    override fun getLayoutId(): Int = R.layout.fragment_recent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
    }

    companion object {
        fun newInstance(): Fragment =
            LocalRecentFragment()
    }
}
