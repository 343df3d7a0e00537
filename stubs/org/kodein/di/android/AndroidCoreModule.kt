// Stand-in for Kodein's Android core module (kodein-di-framework-android-core, an AAR that no
// registry here serves). The container itself is the served kodein-di-jvm; this module binds the
// application and its context, as SubApplication imports it.
package org.kodein.di.android

import android.app.Application
import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

fun androidCoreModule(app: Application): DI.Module = DI.Module("androidCoreModule") {
    bind<Application>() with instance(app)
    bind<Context>() with instance(app.applicationContext ?: app)
}
