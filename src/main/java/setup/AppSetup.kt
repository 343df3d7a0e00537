package setup

import android.app.Application
import android.content.Context

/**
 * Holds the application context for code that runs outside any screen (ShareG.init sets it).
 */
object AppSetup {
    private var context: Context? = null

    @JvmStatic
    fun init(application: Application) {
        context = application.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = context
}
