/*
 * Shows one category of transfer records in a four-column grid and keeps the selection state used
 * by the hosting RecordActivity. The integer "type" argument picks which records RecordLoader
 * loads. onViewCreated sets up the grid and adapter and starts the first load. onResume reloads
 * only when the adapter has raised needRefresh. Loading runs off the main thread, then the wait
 * bar and empty view are switched before the adapter receives the list, and the activity's
 * selection queries and actions are forwarded to the lazily built adapter.
 */
package com.quavitia.tools.file.share.ui.record

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import ui.binding.RecyclerViewFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class RecordFragment : Fragment()  {

    lateinit var binding: RecyclerViewFragmentBinding
    /**
     * Read once, on first access; with no arguments or no "type" key the value is 0.
     */
    private val type by lazy { this.arguments?.getInt("type") ?: 0 }

    open var openFolder: (FolderInfo) -> Unit = {}

    /**
     * Built on first use. openFolder is captured then, so later reassignments don't reach the
     * adapter.
     */
    @get:JvmName("lazyAdapter")
    private val adapter by lazy {
        // This constructor lambda asks the host RecordActivity to refresh its action bar and
        // buttons, and does nothing under any other host.
        RecordAdapter {
            (activity as? RecordActivity)?.updateActionBarAndButtons()
        }.apply {
            onFolderClickListener = openFolder
            // Lets the adapter ask whether the host is in select mode; it answers false when the
            // host is not a RecordActivity.
            selectStatusProvider = {
                (activity as? RecordActivity)?.selectMode ?: false
            }
        }
    }

    fun getAdapter(): RecordAdapter {
        return adapter
    }

    open fun refreshAdapter() {
        adapter.clearSelection()
    }

    open fun getItems(): List<TransferData> {
        return adapter.getSelectedInfos().toList()
    }

    open fun isAllSelected(): Boolean {
        return adapter.isAllSelected()
    }

    /**
     * Answers from the adapter's selection, not from the RecordActivity.selectMode flag that
     * selectStatusProvider reads.
     */
    open fun isSelectMode(): Boolean {
        return adapter.hasSelection()
    }

    open fun isSelectable(): Boolean {
        return false
    }

    open fun updateData() {
        Log.d("----------", "updateData() ${this.javaClass} ${this}")
        activity?.application?.let {
            // The block waits until the lifecycle is at least CREATED, and the scope cancels it
            // when the fragment is destroyed.
            lifecycleScope.launchWhenCreated {
                showLoading()
                // The load runs on the IO dispatcher, and updateEmptyState runs back on the main
                // thread because it changes views.
                val ans = withContext(Dispatchers.IO) {
                    RecordLoader.loadRecordByType(it, type)
                }.updateEmptyState()
                Log.d("----------", "updateData() ${ans.size}")
                adapter.setList(ans)
                // childFragmentManager throws when the fragment is not attached, so the nested
                // reload is skipped in that case.
                if (isAdded == false) {
                    return@launchWhenCreated
                }
                // Nested record fragments reload their data as well
                childFragmentManager.fragments.forEach {
                    if (it is RecordFragment) {
                        it.updateData()
                    }
                }
            }
        }
    }

    /**
     * Hides the wait bar, shows the empty view only for an empty collection, and returns the same
     * collection so the call can be chained after the load.
     */
    fun <T> Collection<T>.updateEmptyState(): Collection<T> {
        binding.waitBarLayout.visibility = View.GONE
        if (this.isNullOrEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.visibility = View.GONE
        }
        return this
    }


    fun showLoading() {
        binding.emptyLayout.visibility = View.GONE
        binding.waitBarLayout.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerViewFragmentBinding.inflate(layoutInflater)
        return binding.rootLayout
    }

    override fun onResume() {
        super.onResume()
        // Rebinds rows on every resume so their selection state is redrawn; a full reload happens
        // once per needRefresh, which is cleared before updateData runs.
        adapter.notifyDataSetChanged()
        if (adapter.needRefresh) {
            adapter.needRefresh = false
            updateData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every new view (also one recreated from the back stack) needs its own layout manager.
        activity?.let {
            binding.recyclerView.layoutManager =
                GridLayoutManager(it, 4).apply {
                    // With four spans per row, TYPE_EMPTY items take one span each, so up to four
                    // sit side by side, while every other type fills the whole row.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (adapter.data[position].getItemType()) {
                                RecordItem.TYPE_EMPTY -> 1
                                else -> 4
                            }
                        }
                    }
                }
        }
        binding.recyclerView.adapter = adapter
        updateData()
    }

    // Despite its name this selects every item: the screen's choose-all (selectAllInCurrent) calls it,
    // and refreshAdapter is what clears the selection.
    open fun clearSelection() {
        adapter.selectAll()
    }

    companion object {

        /**
         * Stores type under the key that the lazy type property reads; RecordPaperAdapter creates
         * its pages for types 2, 1, 3 and 4 this way.
         */
        fun newInstance(type: Int): RecordFragment {
            val fragment = RecordFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

}
