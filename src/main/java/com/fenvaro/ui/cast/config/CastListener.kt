package com.fenvaro.ui.cast.config

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

/**
 * The host app's hooks for the cast pages: a view container shown or hidden (ads), and the step
 * before a cast page opens, which runs listener when the host lets it go on.
 */
interface CastListener {
    fun notifyAttach(application: Application, container: ViewGroup)
    fun notifyDetach(application: Application, container: ViewGroup)
    fun notifyActivity(activity: Activity, listener: () -> Unit)
}
