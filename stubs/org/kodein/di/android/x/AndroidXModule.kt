// Stand-in for Kodein's androidx module (kodein-di-framework-android-x, an AAR that no registry
// here serves): binds the application's default shared preferences on top of the core module.
package org.kodein.di.android.x

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

fun androidXModule(app: Application): DI.Module = DI.Module("androidXModule") {
    bind<SharedPreferences>() with instance(
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
    )
}
