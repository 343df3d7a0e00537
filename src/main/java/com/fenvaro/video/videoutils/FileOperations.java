/*
 * Declares file operations (decrypting, encrypting, decrypting with extra limits, two kinds of
 * rename, and deleting) plus cancelAll and releaseResources, each of which may throw any
 * Exception. Every file operation takes an OperateModeEnum and ends with a nullable
 * OperateListener, and the encrypt and decrypt variants also take a nullable ProgressListener
 * before it. The nested DefaultImpls class has static forwarders that take the target instance as
 * their first argument, null out the listener parameters picked by a bit mask, and then call the
 * matching interface method.
 */
package com.fenvaro.video.videoutils;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvaro.video.videoutils.bean.FileBean;
import com.fenvaro.video.videoutils.enum_.OperateModeEnum;

import java.util.List;

import listener.OperateListener;
import listener.ProgressListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileOperations {

    /**
     * sourcePath and destinationDir are required, fileLength is a plain long with no range check
     * at this level, and either listener may be null.
     */
    void decrypt(@NotNull Application application, @NotNull OperateModeEnum operateModeEnum, @NotNull String sourcePath, @NotNull String destinationDir, long fileLength, @Nullable ProgressListener progressListener, @Nullable OperateListener listener) throws Exception;

    /**
     * Has exactly the same parameter list as decrypt, so the same mask bits (32 for
     * progressListener, 64 for listener) apply in DefaultImpls.encrypted.
     */
    void encrypted(@NotNull Application application, @NotNull OperateModeEnum operateModeEnum, @NotNull String sourcePath, @NotNull String destinationDir, long fileLength, @Nullable ProgressListener progressListener, @Nullable OperateListener listener) throws Exception;

    /**
     * Adds two ints and two NotNull strings to decrypt's parameters, placed before the listeners,
     * which moves the listener bits in DefaultImpls up to 512 and 1024.
     */
    void decryptWithLimits(@NotNull Application application, @NotNull OperateModeEnum operateModeEnum, @NotNull String sourcePath, @NotNull String destinationDir, long fileLength, int reEncryptLength, int readCount, @NotNull String startOffsetStr, @NotNull String lengthStr, @Nullable ProgressListener progressListener, @Nullable OperateListener listener) throws Exception;

    /**
     * Path and newTitle are nullable but have no mask bit in DefaultImpls, so they are always
     * passed on as given; only listener (bit 32) can be nulled there.
     */
    void renameInFragment(@NotNull Fragment fragment, @NotNull OperateModeEnum operateModeEnum, long mediaUri, @Nullable String path, @Nullable String newTitle, @Nullable OperateListener listener) throws Exception;

    /**
     * Needs only a Context and carries four nullable strings before the listener, which moves its
     * mask bit to 128.
     */
    void renameInContext(@NotNull Context context, @NotNull OperateModeEnum operateModeEnum, long mediaUri, @Nullable String testPath, @Nullable String bucketId, @Nullable String displayName, @Nullable String originalPath, @Nullable OperateListener listener) throws Exception;

    /**
     * The DefaultImpls forwarder accepts a raw List and passes it on unchanged, and bit 8 clears
     * the listener.
     */
    void deleteFiles(@NotNull Context context, @NotNull OperateModeEnum operateModeEnum, @NotNull List<FileBean> fileBeans, @Nullable OperateListener listener) throws Exception;

    void cancelAll() throws Exception;

    void releaseResources() throws Exception;

    // Default-argument helpers: each set bit in mask replaces the matching parameter with its default (null).
    final class DefaultImpls {

        /**
         * Bit values follow parameter order after the receiver, starting at 1 and doubling, so
         * application is 1, operateModeEnum is 2, progressListener (position 9) is 512 and
         * listener (position 10) is 1024. For mask 1536 both listeners become null, and bits for
         * any other parameter are ignored.
         */
        public static void decryptWithLimits(FileOperations fileOperations, Application application, OperateModeEnum operateModeEnum, String sourcePath, String destinationDir, long fileLength, int reEncryptLength, int readCount, String startOffsetStr, String lengthStr, ProgressListener progressListener, OperateListener listener, int mask, Object marker) throws Exception {
            // A non-null marker aborts with UnsupportedOperationException before the mask is read
            // or any operation is called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decrypt");
            } else {
                if ((mask & 512) != 0) {
                    progressListener = (ProgressListener) null;
                }

                if ((mask & 1024) != 0) {
                    listener = (OperateListener) null;
                }

                fileOperations.decryptWithLimits(application, operateModeEnum, sourcePath, destinationDir, fileLength, reEncryptLength, readCount, startOffsetStr, lengthStr, progressListener, listener);
            }
        }

        /**
         * progressListener is the sixth parameter after the receiver (bit 32) and listener the
         * seventh (bit 64). Mask 96 nulls both, and mask 32 keeps listener.
         */
        public static void decrypt(FileOperations fileOperations, Application application, OperateModeEnum operateModeEnum, String sourcePath, String destinationDir, long fileLength, ProgressListener progressListener, OperateListener listener, int mask, Object marker) throws Exception {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decrypt");
            } else {
                if ((mask & 32) != 0) {
                    progressListener = (ProgressListener) null;
                }

                if ((mask & 64) != 0) {
                    listener = (OperateListener) null;
                }

                fileOperations.decrypt(application, operateModeEnum, sourcePath, destinationDir, fileLength, progressListener, listener);
            }
        }

        public static void encrypted(FileOperations fileOperations, Application application, OperateModeEnum operateModeEnum, String sourcePath, String destinationDir, long fileLength, ProgressListener progressListener, OperateListener listener, int mask, Object marker) throws Exception {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: encrypted");
            } else {
                if ((mask & 32) != 0) {
                    progressListener = (ProgressListener) null;
                }

                if ((mask & 64) != 0) {
                    listener = (OperateListener) null;
                }

                fileOperations.encrypted(application, operateModeEnum, sourcePath, destinationDir, fileLength, progressListener, listener);
            }
        }

        /**
         * listener is the sixth parameter here, so bit 32 clears it, and a mask of 0 forwards
         * every argument unchanged.
         */
        public static void renameInFragment(FileOperations fileOperations, Fragment fragment, OperateModeEnum operateModeEnum, long mediaUri, String path, String newTitle, OperateListener listener, int mask, Object marker) throws Exception {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: rename");
            } else {
                if ((mask & 32) != 0) {
                    listener = (OperateListener) null;
                }

                fileOperations.renameInFragment(fragment, operateModeEnum, mediaUri, path, newTitle, listener);
            }
        }

        /**
         * listener is the eighth parameter, hence bit 128; bucketId, displayName and the two paths
         * are never altered.
         */
        public static void renameInContext(FileOperations fileOperations, Context context, OperateModeEnum operateModeEnum, long mediaUri, String testPath, String bucketId, String displayName, String originalPath, OperateListener listener, int mask, Object marker) throws Exception {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: rename");
            } else {
                if ((mask & 128) != 0) listener = (OperateListener) null;
                fileOperations.renameInContext(context, operateModeEnum, mediaUri, testPath, bucketId, displayName, originalPath, listener);
            }
        }

        /**
         * listener is the fourth parameter (bit 8), and the other three arguments are forwarded as
         * received.
         */
        public static void deleteFiles(FileOperations fileOperations, Context context, OperateModeEnum operateModeEnum, List fileBeans, OperateListener listener, int mask, Object marker) throws Exception {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: delete");
            } else {
                if ((mask & 8) != 0) {
                    listener = (OperateListener) null;
                }

                fileOperations.deleteFiles(context, operateModeEnum, fileBeans, listener);
            }
        }
    }
}
