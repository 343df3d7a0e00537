/*
 * Returns the fragment given at construction, for APIs that expect a () -> Fragment producer.
 */
package com.quavitia.tools.locallan

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return getOwnerFragment()
    }

    fun getOwnerFragment(): Fragment {
        return fragment
    }
}
