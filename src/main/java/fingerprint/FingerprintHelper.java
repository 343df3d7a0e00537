/*
 * Wraps the platform FingerprintManager to run one authentication round at a time and report its
 * outcome to a weakly held Callback. startAuthentication calls authenticate, which lazily creates
 * the signal and system callback, marks the state as authenticating and asks the system to listen,
 * dropping the CryptoObject if a SecurityException occurs. System callbacks reset the state to
 * none and forward errors, failures and success to the Callback. Failure and help events also
 * cancel the round and post a retry on the main-thread Handler 300 ms later, at most five times
 * between successes. release cancels, drops any pending retry and nulls its references, after
 * which authenticate can no longer reach the system manager.
 */
package fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Objects;

/*指纹操作帮助类

使用步骤：
1、新建对象，setCallback 设置回调
2、startAuthentication 开始认证，cancelAuthentication 取消认证
3、关闭应用时调用 release，释放资源

认证失败或需要帮助时回调 onFailure，并延迟自动重试（最多5次）
onResult 通知认证是否成功开始


开放方法

第1组：状态和回调
public boolean isHardwareAvailable();
public boolean isAvailable()
public boolean hasEnrolled()
public void cancelAuthentication()
public void startAuthentication()
public void setCallback(Callback callback)
public boolean isAuthenticating()

第2组：释放对象
public void release()
*/
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper {
    /**
     * Values for state: NONE after any system callback or a start that threw something other than
     * SecurityException, AUTHENTICATING once authenticate starts, and CANCELLED after
     * cancelAuthentication.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_CANCELLED = 1;
    public static final int STATE_AUTHENTICATING = 2;//正在认证中
    /**
     * Every notify method checks both the reference and its target for null, so callbacks silently
     * stop once the target is collected or release runs.
     */
    public WeakReference<Callback> xcallback;
    public FingerprintManager fingerprintManager;
    public CancellationSignal cancelSignal;
    public FingerprintManager.AuthenticationCallback authCallback;
    public CryptoHelper cryptoHelper;
    /**
     * Bound to the main looper so posted retries run on the main thread; release sets it to null,
     * and the retry path checks for that.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int state = STATE_NONE;
    // 重试最多5次
    public int failedAttempts = 0;
    // 指纹硬件可用
    public boolean available = false;

    // 重试校验时运行
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads cryptoHelper each time it runs, so when crypto setup failed the retry
            // authenticates without a CryptoObject.
            authenticate(cryptoHelper != null ? cryptoHelper.getCryptoObject() : null);
        }
    };

    /**
     * available is computed once here and never refreshed, so isAvailable returns this snapshot
     * even if hardware state changes later.
     */
    public FingerprintHelper(Context context) {
        //获取系统的指纹管理器对象
        fingerprintManager = getManager(context);
        //获取的指纹管理器==null 直接返回false
        //硬件支持返回true
        available = fingerprintManager != null && isHardwareAvailable();
        //初始化加密帮助对象
        initCryptoHelper();
    }

    /**
     * Returns null when the lookup throws or the service is absent; the constructor treats null as
     * unavailable.
     */
    public static FingerprintManager getManager(Context context) {
        FingerprintManager manager = null;
        try {
            manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (Throwable e) {
            // 获取失败时返回null
        }
        return manager;
    }

    /**
     * Returns early without an active signal; otherwise it cancels the signal once and drops it,
     * so the next authenticate builds a fresh CancellationSignal, because a cancelled one stays
     * cancelled.
     */
    public void cancelAuthentication() {
        if (this.cancelSignal == null) {
            return;
        }
        //如果现在还没有取消
        if (this.state != STATE_CANCELLED) {
            //现在状态设置为已取消
            this.state = STATE_CANCELLED;
            //取消系统的指纹识别
            this.cancelSignal.cancel();
            //取消后，指纹识别的signal设置为null
            this.cancelSignal = null;
        }
    }

    /**
     * Any failure while building CryptoHelper is swallowed and leaves cryptoHelper null, so
     * authentication then runs without a CryptoObject.
     */
    public final void initCryptoHelper() {
        try {
            //新建加密帮助对象
            this.cryptoHelper = new CryptoHelper(new CryptoHelper.CryptoCallback() {
                @Override
                public void onCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
                }
            });
        } catch (Throwable e) {
            // 初始化失败时忽略
        }
    }

    //判断是否正在认证中
    public boolean isAuthenticating() {
        return state == STATE_AUTHENTICATING;
    }

    //指纹硬件是否可用
    public boolean isHardwareAvailable() {
        // Starts true, but any throw, including a NullPointerException from a null manager,
        // reports false; hasEnrolled below follows the same pattern.
        boolean bool = true;
        try {
            bool = fingerprintManager.isHardwareDetected();
        } catch (Throwable e) {
            bool = false;
        }
        return bool;
    }

    //是否录入指纹
    public boolean hasEnrolled() {
        boolean bool = true;
        try {
            bool = fingerprintManager.hasEnrolledFingerprints();
        } catch (Throwable e) {
            bool = false;
        }
        return bool;
    }

    public boolean isAvailable() {
        return this.available;
    }

    //认证出错
    public final void notifyError(int error, CharSequence errMsgId) {
        Objects.toString(errMsgId);
        //回调状态细节
        if (xcallback != null && xcallback.get() != null) xcallback.get().onError(error);
    }

    //认证失败或需要帮助
    public final void notifyFailed(int helpMsgId, String helpString) {
        //回调状态细节
        if (xcallback != null && xcallback.get() != null) xcallback.get().onFailure(helpMsgId);
    }

    //认证成功，重置失败次数
    public final void notifySucceeded() {
        // Resetting here gives the next run of failures a fresh budget of five retries.
        failedAttempts = 0;
        //回调状态细节
        if (xcallback != null && xcallback.get() != null) xcallback.get().onSuccess();
    }

    //通知认证是否已开始
    public final void notifyAuthenticated(boolean success, String message) {
        //回调状态细节
        if (success) {
            // Reports only whether the system accepted the request; the message, empty or a stack
            // trace, is not forwarded.
            if (xcallback != null && xcallback.get() != null) xcallback.get().onResult(true);
        } else {
            if (xcallback != null && xcallback.get() != null) xcallback.get().onResult(false);
        }
    }

    /**
     * Cancels first so the system stops listening, then removes any queued retry before dropping
     * the handler; otherwise an already posted retry would still fire after release.
     */
    public void release() {
        cancelAuthentication();
        if (handler != null) {
            handler.removeCallbacks(retryRunnable);
        }
        handler = null;
        authCallback = null;
        xcallback = null;
        cancelSignal = null;
        fingerprintManager = null;
        if (this.cryptoHelper != null) {
            cryptoHelper.release();
            cryptoHelper = null;
        }
    }

    //识别重试
    public final void retryAuthentication(int code, String errString) {
        // Pre-increment: failures 1 to 5 each schedule a retry. After five failures failedAttempts
        // is 5; the next failure makes it 6 and returns without cancelling or retrying, until a
        // success resets the count.
        if (++failedAttempts > 5) {
            return;
        }
        // 停止认证
        cancelAuthentication();
        // Removing before posting keeps at most one retry queued, so a burst of help events yields
        // a single restart 300 ms after the last one.
        if (this.handler != null) {//延迟重试
            handler.removeCallbacks(retryRunnable);
            handler.postDelayed(retryRunnable, 300L);
        }
    }

    /**
     * Creates the signal and callback only when missing, so one AuthenticationCallback serves
     * every round until release clears it, while the signal is renewed after each cancel.
     */
    public final void ensureCallbacks() {
        // Indicators
        if (cancelSignal == null) {
            cancelSignal = new CancellationSignal();
        }
        // Callbacks
        if (authCallback == null) {
            authCallback = new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // An error ends the round with no retry, unlike failure and help events.
                    state = STATE_NONE;
                    notifyError(errorCode, errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    state = STATE_NONE;
                    notifyFailed(0, "onAuthenticationFailed");
                    // Runs after the notification; the retry cancels the current signal and
                    // schedules a fresh authenticate.
                    retryAuthentication(-1, "onAuthenticationFailed");
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    state = STATE_NONE;
                    notifyFailed(helpMsgId, helpString.toString());
                    retryAuthentication(helpMsgId, helpString.toString());
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // Success neither cancels nor retries; notifySucceeded resets the failure
                    // counter.
                    state = STATE_NONE;
                    notifySucceeded();
                }
            };
        }
    }

    //设置回调（弱引用持有）
    public void setCallback(Callback callback) {
        // Only a weak reference is kept, so the caller must hold its own strong reference or
        // callbacks stop arriving.
        xcallback = new WeakReference<>(callback);
    }

    //开始认证
    public void startAuthentication() {
        // Same entry point as the scheduled retry, but it does not reset failedAttempts.
        authenticate(cryptoHelper != null ? cryptoHelper.getCryptoObject() : null);
    }

    //一次指纹认证的开始
    public final void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        // Must run before the system call, which takes the signal and callback built here.
        ensureCallbacks();
        this.state = STATE_AUTHENTICATING;
        SecurityException error;
        try {
            try {
                // 密钥
                this.fingerprintManager.authenticate(cryptoObject, cancelSignal, 0, authCallback, null);
                //开始认证的回调提示
                notifyAuthenticated(true, "");
                return;
            } catch (SecurityException ex) {
                //带加密对象失败时，不带加密对象再试一次
                try {
                    // Second attempt with the same signal and callback but no CryptoObject; if it
                    // also throws SecurityException, that exception is kept and reported after the
                    // outer try.
                    this.fingerprintManager.authenticate(null, this.cancelSignal, 0, this.authCallback, null);
                    //开始认证的回调提示
                    notifyAuthenticated(true, "");
                    return;
                } catch (SecurityException ex2) {
                    error = ex2;
                }
            }
        } catch (Throwable e) {
            // Throwables other than SecurityException end the round and report that it did not start.
            this.state = STATE_NONE;
            // For example, a null fingerprintManager throws NullPointerException from the first
            // call, ends up here, and is seen by the Callback as onResult(false).
            notifyAuthenticated(false, Log.getStackTraceString(e));
            return;
        }
        //开始认证的回调提示
        notifyAuthenticated(false, Log.getStackTraceString(error));
    }

    //指纹认证回调
    public interface Callback {
        /**
         * Receives the system error code; no retry follows.
         */
        void onError(int error);

        /**
         * Receives 0 for a rejected finger, or the system help id; a retry may follow.
         */
        void onFailure(int helpMsgId);

        /**
         * true once the system accepted the request, false when setup or both attempts threw.
         */
        void onResult(boolean success);

        void onSuccess();
    }
}
