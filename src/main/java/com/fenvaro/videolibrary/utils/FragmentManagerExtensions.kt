/*
 * Switches a container between the folder list and the video list in one transaction. A function
 * value of 1 selects FolderFragment, and any other value selects VideoFragment. The other fragment
 * is found by tag and removed. The chosen one is shown if it exists and created otherwise. The
 * second overload passes a VideoConfigBean to a new VideoFragment, and replaceSwitchFunction
 * creates with replace instead of add.
 */
package com.fenvaro.videolibrary.utils

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.fenvaro.videolibrary.ui.folder.FolderFragment
import com.fenvaro.videolibrary.ui.video.VideoFragment
import com.fenvaro.videoplayer.bean.VideoConfigBean

fun FragmentManager.switchFunction(@IdRes containerViewId:Int,function:Int) {
    // The removal and the show or add share this transaction, so nothing changes until commit.
    beginTransaction().apply {
        if (function == 1) {
            this@switchFunction.findFragmentByTag(VideoFragment.TAG)?.let {
                remove(it)
            }
            // show always returns the transaction, so the Elvis branch runs only when no fragment
            // has this tag.
            this@switchFunction.findFragmentByTag(FolderFragment.TAG)
                ?.let {
                    this.show(it)
                } ?: run {
                add(containerViewId, FolderFragment(), FolderFragment.TAG)
            }
        } else {
            this@switchFunction.findFragmentByTag(FolderFragment.TAG)?.let {
                remove(it)
            }
            this@switchFunction.findFragmentByTag(VideoFragment.TAG)
                ?.let {
                    this.show(it)
                } ?: run {
                add(containerViewId, VideoFragment.newInstance(), VideoFragment.TAG)
            }
        }
        // commit is asynchronous and throws if the manager has already saved its state.
        commit()
    }
}

fun FragmentManager.switchFunction(@IdRes containerViewId:Int,function:Int,bean: VideoConfigBean?) {
    beginTransaction().apply {
        if (function == 1) {
            this@switchFunction.findFragmentByTag(VideoFragment.TAG)?.let {
                remove(it)
            }
            this@switchFunction.findFragmentByTag(FolderFragment.TAG)
                ?.let {
                    this.show(it)
                } ?: run {
                add(containerViewId, FolderFragment(), FolderFragment.TAG)
            }
        } else {
            this@switchFunction.findFragmentByTag(FolderFragment.TAG)?.let {
                remove(it)
            }
            this@switchFunction.findFragmentByTag(VideoFragment.TAG)
                ?.let {
                    this.show(it)
                } ?: run {
                // Only a newly created fragment receives the bean. An existing VideoFragment is
                // shown unchanged.
                add(containerViewId, VideoFragment.newInstance("",0,bean), VideoFragment.TAG)
            }
        }
        commit()
    }
}

fun FragmentManager.replaceSwitchFunction(@IdRes containerViewId:Int,function:Int) {
    beginTransaction().apply {
        if (function == 1) {
            this@replaceSwitchFunction.findFragmentByTag(VideoFragment.TAG)?.let {
                remove(it)
            }
            this@replaceSwitchFunction.findFragmentByTag(FolderFragment.TAG)
                ?.let {
                    this.show(it)
                } ?: run {
                // replace first removes every fragment in the container, then adds the new one.
                replace(containerViewId, FolderFragment(), FolderFragment.TAG)
            }
        } else {
            this@replaceSwitchFunction.findFragmentByTag(FolderFragment.TAG)?.let {
                remove(it)
            }
            this@replaceSwitchFunction.findFragmentByTag(VideoFragment.TAG)
                ?.let {
                    this.show(it)
                } ?: run {
                replace(containerViewId, VideoFragment.newInstance(), VideoFragment.TAG)
            }
        }
        commit()
    }
}
