/*
 * Progress listener with three hooks: onProgress receives a progress value, onStep receives a step
 * number and is marked to run on a worker thread, and onComplete takes no argument.
 */
package com.fenvaro.photos.gallery.data;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;

public interface ProgressCallback {

    /**
     * 进度
     *
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 步骤
     *
     * @param step 第 {@code step} 步
     */
    @WorkerThread
    void onStep(int step);

    void onComplete();

    /**
     * Static counterparts of the three hooks, each taking the callback as an explicit non-null
     * first argument.
     */
    final class ProgressCallbackImpls {
        public static void onStep(@NotNull ProgressCallback progressCallback, int step) {
        }

        @WorkerThread
        public static void onProgress(@NotNull ProgressCallback progressCallback, int progress) {
        }

        public static void onComplete(@NotNull ProgressCallback progressCallback) {
        }
    }
}
