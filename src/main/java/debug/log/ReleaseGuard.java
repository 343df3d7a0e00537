/*
 * Guards an object against use after release: callers mark the guard with release(true) and call
 * checkNotReleased before each use, which throws IllegalStateException once it has been released.
 * create() picks the implementation from the ENABLED constant, so with ENABLED false it returns a
 * FlagGuard. release(false) clears the released state again in both implementations, so a guard
 * can be reused.
 */
package debug.log;

import androidx.annotation.NonNull;

/**
 * Guard used to detect use after release.
 */
public abstract class ReleaseGuard {

    public ReleaseGuard() {
    }

    /**
     * Subclass constructors chain here with 0; the value is not stored.
     */
    public ReleaseGuard(int i) {
    }

    /**
     * Creates an instance of this class.
     */
    @NonNull
    public static ReleaseGuard create() {
        return ENABLED ? new TraceGuard() : new FlagGuard();
    }

    public abstract void release(boolean released);// 手动将此保护标记为释放状态

    public abstract void checkNotReleased();// 如果已释放，则引发异常。

    public static final boolean ENABLED = false;// 为 true 时 create() 返回追踪实现

    // 缺省的保护实现，使用布尔标志记录释放状态。
    public static class FlagGuard extends ReleaseGuard {
        /**
         * Volatile so a release made on one thread is seen by checkNotReleased on another.
         */
        public volatile boolean released;

        public FlagGuard() {
            super(0);
        }

        /**
         * The int argument is ignored; this behaves like the no-argument constructor.
         */
        public FlagGuard(int i) {
            super(0);
        }

        @Override
        public void release(boolean released) {
            this.released = released;
        }

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    // 追踪实现：释放时记录调用栈，检查时作为异常原因抛出。
    public static class TraceGuard extends ReleaseGuard {
        /**
         * Non-null once released; holds the stack trace of the release.
         */
        public volatile RuntimeException failure;

        public TraceGuard() {
            super(0);
        }

        @Override
        public void release(boolean released) {
            if (released) {
                // The exception is built at release time, so its stack trace is that of the
                // releasing call, not of the later check.
                failure = new RuntimeException("Released");
            } else {
                failure = null;
            }
        }

        @Override
        public void checkNotReleased() {
            if (failure != null) {
                throw new IllegalStateException("Already released", failure);
            }
        }
    }
}
