/*
 * Holds one process-wide casting session in companion fields: the application, control point,
 * renderer, selected device and cast type. Instance methods build a new control point or renderer
 * and always release the previous one first, so only one of each is live. init must run before
 * getInstance, getApplication or createRenderer. releaseAll tears the session down and clears the
 * instance, but it leaves the application and cast type in place.
 */
package app.cast

import android.annotation.SuppressLint
import android.app.Application
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.cast_component.model.ControlPointModel
import com.fenvaro.cast_component.model.MediaRendererModel
import net.mm2d.upnp.Device

class CastManager {
    companion object {
        private var instance: CastManager? = null
        /**
         * lateinit, so getApplication throws UninitializedPropertyAccessException until init or
         * setApplication has run.
         */
        @SuppressLint("StaticFieldLeak")
        private lateinit var application: Application

        private var controlPoint: ControlPointModel? = null
        private var renderer: MediaRendererModel? = null
        private var device: Device? = null
        private var castType = CastType.NONE

        @JvmStatic
        fun getApplication() = application

        @JvmStatic
        fun setApplication(application: Application) {
            this.application = application
        }

        @JvmStatic
        fun init(application: Application) {
            CastManager.application = application
            instance = CastManager()
        }

        /**
         * instance!! throws NullPointerException before init and again after releaseAll.
         */
        @JvmStatic
        fun getInstance() = instance!!

        @JvmStatic
        fun getControlPoint(): ControlPointModel? = controlPoint

        @JvmStatic
        fun setControlPoint(controlPoint: ControlPointModel?) {
            this.controlPoint = controlPoint
        }

        @JvmStatic
        fun getRenderer(): MediaRendererModel? = renderer

        @JvmStatic
        fun setRenderer(renderer: MediaRendererModel?) {
            this.renderer = renderer
        }

        @JvmStatic
        fun getDevice(): Device? = device

        @JvmStatic
        fun setDevice(d: Device?) {
            // A renderer is bound to one device, so choosing another device drops the old
            // renderer; createRenderer builds one for the new device.
            renderer?.release()
            renderer = null
            device = d
        }

        /**
         * castType and application survive this, so a later init only has to recreate the
         * instance.
         */
        @JvmStatic
        fun releaseAll() {
            renderer?.release()
            controlPoint?.dispose()
            controlPoint = null
            renderer = null
            device = null
            instance = null
        }

        @JvmStatic
        fun getCastType() = castType

        @JvmStatic
        fun setCastType(castType: CastType) {
            CastManager.castType = castType
        }
    }

    /**
     * The old control point is disposed before the new one is built. If construction throws
     * IllegalStateException, null is returned and controlPoint stays null.
     */
    fun createControlPoint(): ControlPointModel? {
        return try {
            controlPoint?.let { releaseControlPoint() }
            ControlPointModel().also {
                controlPoint = it
            }
        } catch (e: IllegalStateException) {
            null
        }
    }

    fun releaseControlPoint() {
        controlPoint?.dispose()
        controlPoint = null
    }


    /**
     * force is passed straight to release; callers that omit it get true.
     */
    fun releaseRenderer(force: Boolean = true) {
        renderer?.release(force)
        renderer = null
    }

    /**
     * Releases the previous renderer with release's default arguments before the new one replaces
     * it.
     */
    fun createRenderer(device: Device): MediaRendererModel {
        renderer?.release()
        return MediaRendererModel(getApplication(), device).also {
            renderer = it
        }
    }
}
