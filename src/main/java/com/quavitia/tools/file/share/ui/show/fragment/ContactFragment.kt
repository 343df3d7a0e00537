/*
 * Shows the device contacts as a tree grouped by the first letter PinyinUtils gives for each
 * display name, with a side letter bar that jumps to a section and highlights the one in view.
 * Loading happens only while the contacts permission is held: onResume and onSelectionCleared
 * check it, then requestContactsPermission starts dealData, which reads contacts off the main
 * thread and publishes nodes through adapterData. A ContentObserver registered in onResume and
 * removed in onPause only sets flags, so a change is picked up by the next load.
 * permissionRequested stops repeated loads until onPause or a contacts change clears it.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.dpToPx
import com.quavitia.tools.file.share.helper.requestContacts
import com.quavitia.tools.file.share.ui.show.fragment.sub.NodeSubFragment
import com.quavitia.tools.file.share.weight.WaveSideBar
import contact.ContactUriHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryNode
import node.CategoryTypeNode
import node.FileNode
import com.quavitia.tools.file.share.helper.hasContactsPermission
import pinyin.PinyinUtils
import java.util.TreeMap

class ContactFragment : NodeSubFragment() {
    companion object {
        fun newInstance(): ContactFragment {
            return ContactFragment()
        }
    }

    private lateinit var wsb_contact_sf_: WaveSideBar
    lateinit var btn_apply: Button
    lateinit var btn_contact_s_sm: Button
    private lateinit var layout_permission: ConstraintLayout

    /**
     * Set by the observer; when the next load finishes, dealData resets it and calls
     * onSelectionCleared once.
     */
    var pendingReload = false

    /**
     * Ensures the requestContacts callback starts at most one load; cleared in onPause and by the
     * observer, so the next onSelectionCleared or onResume can load again.
     */
    var permissionRequested = false

    /**
     * Lazy, so onResume registers and onPause unregisters the same instance. The main-looper
     * handler runs onChange on the main thread, and only URIs under ContactsContract.Data set the
     * flags.
     */
    val contentObserver: ContentObserver by lazy {
        val handler = Handler(Looper.getMainLooper())
        object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                if (uri != null && uri.toString().startsWith(ContactsContract.Data.CONTENT_URI.toString())) {
                    pendingReload = true
                    permissionRequested = false
                }
            }
        }
    }

    // 拼音首字母 -> 第一段子节点 index
    private val sectionIndexMap = TreeMap<String, Int>()

    private suspend fun dealData() {
        val data = withContext(Dispatchers.IO) {
            val contacts = ContactUriHelper.queryContacts()
            // Sorting keeps each letter contiguous, which the grouping below relies on: a new
            // section starts only when a contact's letter differs from the previous one's, so the
            // first contact always opens one.
            contacts.sortWith { a, b -> a.getSectionLetter().compareTo(b.getSectionLetter()) }

            val rootList = mutableListOf<BaseNode>()
            var currentSection: CategoryNode = SubCategoryNode("#")
            var lastLetter: Char? = null

            contacts.forEach { info ->
                val letter = info.getSectionLetter()
                if (lastLetter != letter) {
                    lastLetter = letter
                    currentSection = SubCategoryNode(letter.toString()).also { rootList.add(it) }
                }
                currentSection.children.add(FileNode(info, 10))
            }
            rootList
        }

        // 计算 section index（子节点从 1 开始）
        var childPos = 1
        // Position 0 is the root row, and each section takes its header plus its children.
        // Example: A with 3 contacts and B with 2 give A=1, B=5, and childPos ends at 8.
        sectionIndexMap.clear()
        for (node in data) {
            if (node is SubCategoryNode) {
                sectionIndexMap[node.title] = childPos
                childPos += node.children.size + 1
            }
        }
        // 最后一段指向列表末尾
        sectionIndexMap.lastEntry()?.let { sectionIndexMap[it.key] = childPos }
        // In the example, B's entry is then moved to 8, and count is 8-1-2=5, the number of
        // contacts. If there are no contacts, an empty list is published with no root.
        if (data.isNotEmpty()) {
            // 根节点
            val rootNode = CategoryTypeNode(getString(R.string.contacts_sm), false, dpToPx(24f)).apply {
                count = childPos - 1 - data.size
                children.addAll(data)
            }
            adapterData.onChanged(listOf(rootNode, SubCategoryNode("")))
        } else {
            adapterData.onChanged(data)
        }
        // permissionRequested is already true here, so this onSelectionCleared call updates the
        // permission layout without starting another load.
        if (pendingReload) {
            pendingReload = false
            onSelectionCleared()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contact_recycler_view
    }

    /**
     * The same letter is used for sorting, for grouping and for the side bar highlight, so all
     * three agree.
     */
    fun ContactInfo.getSectionLetter(): Char {
        return PinyinUtils.firstLetter(displayName)
    }


    fun requestContactsPermission() {
        requestContacts {
            // Whatever triggers this callback, the flag lets only the first call through until it
            // is reset. Loading waits for the resumed state, and the loading indicator is set
            // before the data arrives.
            if (!permissionRequested) {
                permissionRequested = true
                lifecycleScope.launchWhenResumed {
                    updateLoadingState(true)
                    dealData()
                }
            }
        }
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        lifecycleScope.launchWhenStarted {
            // The fragment may be detached by the time the coroutine runs.
            val ctx = context ?: return@launchWhenStarted
            if (ctx.hasContactsPermission()) {
                layout_permission.visibility = View.GONE
                requestContactsPermission()
            } else {
                layout_permission.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Changes are not observed while paused, so the next resume loads again.
        permissionRequested = false
        // Clearing the flag first means the next resume reloads even without an activity here.
        val ctx = activity ?: return
        if (ctx.hasContactsPermission())
            // Uses the same permission check that onResume used when registering.
            ctx.contentResolver.unregisterContentObserver(contentObserver)
    }

    override fun onResume() {
        super.onResume()
        val ctx = activity ?: return
        if (ctx.hasContactsPermission()) {
            onSelectionCleared()
            // notifyForDescendants makes changes at any URI below Data reach the observer.
            ctx.contentResolver.registerContentObserver(
                /* uri = */ ContactsContract.Data.CONTENT_URI,
                /* notifyForDescendants = */ true,
                /* observer = */ contentObserver
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wsb_contact_sf_ = view.findViewById(R.id.wsb_contact_sf_)
        btn_apply = view.findViewById(R.id.btn_apply)
        btn_contact_s_sm = view.findViewById(R.id.btn_contact_s_sm)
        layout_permission = view.findViewById(R.id.layout_permission)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                val first = layoutManager.findFirstVisibleItemPosition()
                val node = nodeAdapter.data.getOrNull(first) ?: return

                // Rows of other types, such as the root row, leave the side bar unchanged.
                when (node) {
                    is FileNode -> {
                        val contact = node.transferData as? ContactInfo ?: return
                        wsb_contact_sf_.currentStr = contact.getSectionLetter().toString()
                    }

                    is SubCategoryNode -> {
                        wsb_contact_sf_.currentStr = node.title
                    }
                }
            }
        })

        btn_apply.setOnClickListener { requestContactsPermission() }
        wsb_contact_sf_.onSelectIndexItemListener = listener@{ isSelect, index ->
            if (index == null) return@listener
            btn_contact_s_sm.visibility = if (isSelect) View.VISIBLE else View.GONE
            btn_contact_s_sm.text = index

            // floorEntry returns the greatest section key not after the touched letter. Example:
            // with sections A and C, touching B selects A, and touching a letter before A does
            // nothing.
            val (key, position) = sectionIndexMap.floorEntry(index) ?: return@listener

            wsb_contact_sf_.currentStr = key

            val lm = recyclerView?.layoutManager
            if (lm is GridLayoutManager) {
                val first = lm.findFirstVisibleItemPosition()

                val target = minOf(position ?: 0, nodeAdapter.data.size - 1)
                // When the target is at or above the first visible row, it is scrolled to
                // directly. Otherwise the scroll goes seven positions past it, clamped to the last
                // row, so the section lands higher than the bottom edge.
                if (first >= target) {
                    lm.scrollToPosition(target)
                } else {
                    lm.scrollToPosition(minOf((position ?: 0) + 7, nodeAdapter.data.size - 1))
                }
            }
        }
    }
}
