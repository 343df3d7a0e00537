/*
 * Stores the Application and the optional callbacks for the cast module in one global object.
 * Either initialize, which adapts a CastListener, or configure, which applies a DSL block, must
 * run before application is read.
 */
package com.fenvaro.ui.cast.config

import android.app.Application
import kotlin.jvm.JvmStatic

object CastConfig {
    /**
     * Reading this before either setup method runs throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    var callbacks: CastCallbacks? = null

    /**
     * 方式1：传统方式
     */
    @JvmStatic
    fun initialize(
        application: Application,
        listener: CastListener? = null
    ) {
        this.application = application
        // A null listener leaves any callbacks from an earlier call unchanged.
        if (listener != null) {
            callbacks = CastCallbacks().apply {
                attach { app, container -> listener.notifyAttach(app, container) }
                detach { app, container -> listener.notifyDetach(app, container) }
                activity { activity, callback -> listener.notifyActivity(activity, callback) }
            }
        }
    }

    /**
     * 方式2：DSL方式
     */
    @JvmStatic
    fun configure(
        application: Application,
        block: (CastCallbacks.() -> Unit)? = null
    ) {
        this.application = application
        if (block != null) {
            callbacks = CastCallbacks().apply(block)
        }
    }
}
