/*
 * Ties the FolderRootLoader cache to the app's activity lifecycle by counting live activities per
 * class name. The first creation starts the background jobs, and destroying the last activity
 * stops them, releases the loader and unregisters the content observers. The media job polls until
 * media or storage access is granted, then registers observers and loads the media and file trees
 * once. On API 30 and later, the file job polls for all-files access and then reloads files.
 * Content changes reach rootLoader.onUriChanged through the listener.
 */
package com.quavitia.tools.folder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.core.content.ContextCompat
import com.quavitia.tools.action.kt.log.logTrace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FolderDispatch(private val ctx: Application, private val rootLoader: FolderRootLoader) {

    /**
     * Counts are keyed by class name, so two live instances of the same activity class give that
     * key a count of 2.
     */
    private val activityCounts = HashMap<String, Int>()

    /**
     * The listener is built on first use, either by the media job or by stopJobs.
     */
    private val contentListener by lazy {
        FolderContentListener(ctx) {
            rootLoader.onUriChanged(it)
        }
    }

    fun registerLifecycleCallbacks() {
        ctx.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The map is checked before the increment, so only the first created activity
                // starts the jobs.
                if (activityCounts.isEmpty()) {
                    logTrace("FolderRootLoader start")
                    this@FolderDispatch.startJobs()
                }
                val key = activity.javaClass.name
                activityCounts[key] = (activityCounts[key] ?: 0).plus(1)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // A count of 1, or a missing key, removes the entry; the jobs stop only if no
                // other class remains. A count of 3 becomes 2.
                activityCounts[activity.javaClass.name].run {
                    if (this == null || this == 1) {
                        activityCounts.remove(activity.javaClass.name)
                        if (activityCounts.isEmpty()) {
                            logTrace("FolderRootLoader stop")
                            this@FolderDispatch.stopJobs()
                        }
                    } else {
                        activityCounts[activity.javaClass.name] = this?.minus(1) ?: 0
                    }
                }
            }
        })
    }

    private var mediaJob: Job? = null
    private var fileJob: Job? = null

    fun startJobs() {
        logTrace("FolderDispatch start")

        // This return leaves startJobs entirely, so the file-job setup below is also skipped while
        // the media job is active.
        if (mediaJob != null && mediaJob!!.isActive) return
        mediaJob?.cancel()
        mediaJob = null
        if (mediaJob == null) mediaJob = GlobalScope.launch(Dispatchers.IO) {
            logTrace("FolderRootLoader start while startJob4Media")

            while (isActive) {

                // 等待用户授权多媒体目录
                if (StoragePermissions.hasMediaPermissions(ctx) ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(
                        ctx,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == 0)
                ) {

                    // 在多媒体目录授权后，注册媒体多媒体文件监听
                    launch(Dispatchers.IO) {
                        contentListener.registerObservers()
                    }

                    // The value is (2 shl 7) + 2 = 258 ms. The pause follows the launch of
                    // observer registration and comes before the trees are loaded.
                    delay((2 shl 7) + 2)

                    // 加载多媒体目录到缓存
                    rootLoader.loadRootTreeMedia()

                    // 加载空间目录到缓存
                    rootLoader.loadRootTreeFile()
                    // The loop ends after one successful load, so the media job finishes.
                    break
                }
                // The value is 2 shl 5 = 64 ms, so permissions are rechecked every 64 ms until
                // granted or the job is cancelled.
                delay(2 shl 5)
            }
        }

        if (fileJob != null && fileJob!!.isActive) return
        fileJob?.cancel()
        fileJob = null
        // isExternalStorageManager exists only from API 30, so no file job is started on older
        // versions.
        if (fileJob == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fileJob = GlobalScope.launch(Dispatchers.Default) {
                logTrace("FolderRootLoader start while startJob4File")
                while (isActive) {
                    if (Environment.isExternalStorageManager()) {
                        launch(Dispatchers.IO) {
                            // The reload runs in a child coroutine, so fileJob stays active until
                            // the reload completes even though the loop has already ended.
                            rootLoader.reloadFile()
                        }
                        break
                    }
                    delay(2 shl 5)
                }
            }
        }
    }

    /**
     * The jobs are cancelled first, then the loader is released and the observers are
     * unregistered.
     */
    fun stopJobs() {
        fileJob?.cancel()
        fileJob = null
        mediaJob?.cancel()
        mediaJob = null
        rootLoader.release()
        contentListener.unregisterObservers()
    }

}
