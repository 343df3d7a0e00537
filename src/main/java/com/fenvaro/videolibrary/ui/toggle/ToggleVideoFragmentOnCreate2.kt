/*
 * Restores the fragment's file list from a saved Bundle under key "mFileBeans", replacing its
 * current contents. A null bundle or a missing list leaves mFileBeans unchanged.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.os.Bundle

import com.fenvaro.video.videoutils.bean.FileBean

internal class ToggleVideoFragmentOnCreate2(private val savedInstanceState: Bundle?,
                                            private val fragment: ToggleVideoFragment) {
    operator fun invoke() {
        savedInstanceState?.let { bundle ->
            bundle.getParcelableArrayList<FileBean>("mFileBeans")?.let {
                fragment.mFileBeans.clear()
                fragment.mFileBeans.addAll(it)
            }
        }
    }

}
