/*
 * Supplies a record pager's pages as factories, in this order: folder records, then record types
 * 2, 1, 3 and 4. getItem builds a new fragment on each call, and FragmentPagerAdapter calls it
 * only for positions whose fragment the FragmentManager does not already hold.
 */
package com.quavitia.tools.file.share.ui.record

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page reaches RESUMED, so RecordFragment.onResume runs for that page alone.
 */
class RecordPaperAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    val data by lazy {
        mutableListOf<() -> Fragment>().apply {
            add {
                FolderRecordFragment()
            }
            add {
                RecordFragment.newInstance(2)
            }
            add {
                RecordFragment.newInstance(1)
            }
            add {
                RecordFragment.newInstance(3)
            }
            add {
                RecordFragment.newInstance(4)
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        return data[position]()
    }

    override fun getCount(): Int {
        return data.size
    }
}
