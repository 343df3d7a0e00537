/*
 * Holds up to three optional hooks that the cast module fires when its container is attached or
 * detached and when an activity needs handling. Callers register hooks through the setter methods;
 * the internal notify methods run whichever hook is set and do nothing otherwise.
 */
package com.fenvaro.ui.cast.config

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

/**
 * 投屏功能的回调
 */
class CastCallbacks {

    private var attachCallback: ((Application, ViewGroup) -> Unit)? = null
    private var detachCallback: ((Application, ViewGroup) -> Unit)? = null
    private var activityCallback: ((Activity, () -> Unit) -> Unit)? = null

    // DSL方式的便捷构造
    fun attach(callback: (Application, ViewGroup) -> Unit) {
        // A second registration replaces the first; only one hook per event is kept.
        attachCallback = callback
    }

    fun detach(callback: (Application, ViewGroup) -> Unit) {
        detachCallback = callback
    }

    fun activity(callback: (Activity, () -> Unit) -> Unit) {
        activityCallback = callback
    }

    // 内部通知方法
    internal fun notifyAttach(app: Application, container: ViewGroup) {
        attachCallback?.invoke(app, container)
    }

    internal fun notifyDetach(app: Application, container: ViewGroup) {
        detachCallback?.invoke(app, container)
    }

    internal fun notifyActivity(activity: Activity, listener: () -> Unit) {
        // The hook receives a listener lambda, which it can invoke when its handling of the
        // activity is done.
        activityCallback?.invoke(activity, listener)
    }
}
