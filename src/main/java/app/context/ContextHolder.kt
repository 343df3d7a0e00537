package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

internal class ContextHolder {
    /**
     * Volatile, so a context set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var context: Context? = null
    /**
     * The copy-on-write set lets listeners be added or removed while provideContext is iterating.
     */
    private val listeners: CopyOnWriteArraySet<OnContextAvailableListener> =
        CopyOnWriteArraySet<OnContextAvailableListener>()

    /** Provides a Context instance and calls all listeners.  */
    fun provideContext(context: Context) {
        // Every call notifies all registered listeners, not only the first call, and listeners
        // stay registered.
        this.context = context
        for (listener: OnContextAvailableListener in listeners) {
            listener.onContextAvailable(context)
        }
    }

    /** Clears the cached [Context].  */
    fun clearContext() {
        context = null
    }

    /** Returns the cached [Context], or null if none is available.  */
    fun peekContext(): Context? {
        return context
    }

    /** Adds a listener to a cache, so it can receive a Context on context provided for the first time.  */
    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        // Read once into a local, so the null check and the call see the same value.
        val context: Context? = context
        // A listener added while a context is available is notified right away.
        if (context != null) {
            listener.onContextAvailable(context)
        }
        // The listener stays registered after this, so it also hears later provideContext calls.
        listeners.add(listener)
    }

    /** Removes a listener from the cache.  */
    fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
