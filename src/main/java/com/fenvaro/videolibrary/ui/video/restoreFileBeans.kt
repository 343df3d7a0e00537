/*
 * Replaces fragment.mFileBeans with the "mFileBeans" list from a saved Bundle; if there is no
 * Bundle or no stored list, the current contents stay.
 */
package com.fenvaro.videolibrary.ui.video

import android.os.Bundle
import com.fenvaro.video.videoutils.bean.FileBean

fun restoreFileBeans(fragment: VideoFragment, savedInstanceState: Bundle?) {
    savedInstanceState?.let { bundle ->
        bundle.getParcelableArrayList<FileBean>(
            "mFileBeans"
        )?.let {
            fragment.mFileBeans.clear()
            fragment.mFileBeans.addAll(it)
        }
    }
}
