/*
 * Keeps a cached copy of the record list from a LiveData and passes it to a single observer,
 * refreshing when the LiveData emits or when the folder content listener reports a media store
 * change. Each refresh takes a new number from updateCounter; the copy is made on
 * Dispatchers.Default, and it is stored and delivered on the main thread only if no newer refresh
 * has started, so stale results are dropped. getInstance builds the single instance and calls
 * init, which subscribes to the LiveData and registers the folder observers once storage
 * permission is present.
 */
package com.quavitia.tools.file.share.data.room

import android.app.Application
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quavitia.tools.file.share.data.RecordWithAll
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.folder.FolderContentListener
import com.quavitia.tools.folder.StoragePermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class RecordHelper(
    val context: Application,
    private val liveData: LiveData<List<RecordWithAll>> = DataHelper.getInstance(context)
        .getRecordsLive()
) {

    /**
     * Volatile because it is written on a Dispatchers.Default thread and read on the main thread.
     */
    @Volatile
    private var records: List<RecordWithAll> = mutableListOf<RecordWithAll>()
    private var observer: Observer<List<RecordWithAll>>? = null
    /**
     * A job whose number no longer equals this counter has been superseded: if refreshes 5 and 6
     * start and job 5 finishes last, it neither stores nor delivers its list.
     */
    private val updateCounter = AtomicInteger(0)
    private val scope = MainScope()

    private val folderWatcher = FolderContentListener(context) {
        Log.d("----------", "mediaStore update $it ")
        logInfo("mediaStore update $it ")
        // A media change does not query new data; it re-runs the refresh on the list already
        // cached.
        filterNewList(updateCounter.incrementAndGet(), records)
    }

    /**
     * Lazy so that the same Observer instance is passed to observeForever and later to
     * removeObserver.
     */
    private val proxyObserver by lazy {
        Observer<List<RecordWithAll>> {
            filterNewList(
                updateCounter.incrementAndGet(),
                it
            )
        }
    }

    /**
     * Sends the current cache at once, so the caller does not wait for the next change; a later
     * call replaces this observer.
     */
    fun observe(observer: Observer<List<RecordWithAll>>) {
        observer.onChanged(records)
        this.observer = observer
    }

    private fun filterNewList(i: Int, list: List<RecordWithAll>?) {
        // For a null value the counter has already been incremented, so older pending jobs are
        // still cancelled.
        list ?: return
        scope.launch(Dispatchers.Default) {
            val isCancel = { i != updateCounter.get() }
            val newList = mutableListOf<RecordWithAll>()
            newList.addAll(list)
            if (i == updateCounter.get()) records = newList
            // Launching in MainScope without a dispatcher runs the delivery on the main thread;
            // the number is checked again because a newer refresh may start in between.
            scope.launch {
                if (i == updateCounter.get()) observer?.onChanged(records)
            }
        }
    }

    private fun init() {
        logInfo("RecordHelper init")
        liveData.observeForever(proxyObserver)
        liveData.value.toString()
        // Start listening for media store changes once storage permission is granted
        scope.launch {
            while (isActive) {
                // Proceeds with either media permissions or, on Android 11 and later, all-files
                // access; otherwise it polls every 64 ms.
                if (StoragePermissions.hasMediaPermissions(context)
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
                ) break
                delay(64)
            }
            delay(258)
            folderWatcher.registerObservers()
        }
    }

    /**
     * Only the LiveData subscription is removed; the folder watcher stays registered.
     */
    fun stopListening() {
        liveData.removeObserver(proxyObserver)
    }

    /**
     * Clears whichever observer is set, regardless of the argument.
     */
    fun unobserve(observer: Observer<List<RecordWithAll>>) {
        this.observer = null
    }

    companion object {
        @Volatile
        private var instance: RecordHelper? = null

        private val holder = TreeSelectionTracker()

        private val dispatcher = TemDispatch(holder)

        /**
         * Double-checked locking: init runs before the helper is published to instance, so the
         * lock-free read only sees an initialized helper; ctx is used only on the first call.
         */
        fun getInstance(ctx: Application): RecordHelper {
            return instance ?: synchronized(this) {
                var helper = instance
                if (helper == null) {
                    helper = RecordHelper(ctx)
                    helper.init()
                    instance = helper
                }
                helper
            }
        }

        fun getHolder(): TreeSelectionTracker {
            return holder
        }

        fun getDispatcher(): TemDispatch {
            return dispatcher
        }
    }
}
