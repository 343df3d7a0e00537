/*
 * Looks up a Hilt entry point of type T from an Activity, Context, Fragment or View. The
 * Class-taking methods are @JvmStatic, so Java code can call them statically. The reified inline
 * variants forward T::class.java to them, so Kotlin callers only name T as a type argument.
 */
package app.entrypoint

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

/**
 * Static lookups of an entry point of type T from an Android component. Each one delegates to
 * EntryPoints.
 */
object EntryPointAccessor {

    @JvmStatic
    fun <T> resolveFromActivity(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.get(activity, entryPoint)
    }

    @JvmStatic
    fun <T> resolveFromContext(context: Context, entryPoint: Class<T>): T {
        // The Context is reduced to its Application first, so even an Activity context resolves
        // against the Application rather than against the Context passed in.
        return EntryPoints.get(
            Contexts.getApplication(context.applicationContext),
            entryPoint
        )
    }

    @JvmStatic
    fun <T> resolveFromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }

    @JvmStatic
    fun <T> resolveFromView(view: View, entryPoint: Class<T>): T {
        return EntryPoints.get(view, entryPoint)
    }

    /**
     * Lets callers write entryPointFromActivity<Foo>(activity) instead of passing Foo::class.java.
     */
    inline fun <reified T> entryPointFromActivity(activity: Activity): T {
        return resolveFromActivity(activity, T::class.java)
    }

    inline fun <reified T> entryPointFromContext(context: Context): T {
        return resolveFromContext(context, T::class.java)
    }

    inline fun <reified T> entryPointFromFragment(fragment: Fragment): T {
        return resolveFromFragment(fragment, T::class.java)
    }

    inline fun <reified T> entryPointFromView(view: View): T {
        return resolveFromView(view, T::class.java)
    }
}
