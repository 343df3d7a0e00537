/*
 * Lazily creates one shared instance of a block-monitoring API whose lifecycle methods have empty
 * bodies, while isEnabled always returns true. install is the entry point: it initialises ApkInfo
 * and then hands back that shared instance.
 */
package blockcanary.noop;

import android.content.Context;

public final class BlockCanaryNoOp {

    public final static String TAG = "BlockCanary-no-op";

    public static BlockCanaryNoOp instance;

    public static BlockCanaryNoOp getInstance() {

        if (null == instance) {
            synchronized (BlockCanaryNoOp.class) {
                if (null == instance) {
                    instance = new BlockCanaryNoOp(0);
                }
            }
        }

        return instance;
    }

    /**
     * Each call reruns ApkInfo.init with the new arguments, but getInstance returns the same
     * instance after the first one is built.
     */
    public static BlockCanaryNoOp install(Context context, ApkInfo apkInfo) {

        ApkInfo.init(context, apkInfo);

        return getInstance();
    }

    public BlockCanaryNoOp() {

    }

    public boolean isEnabled() {

        return true;
    }

    public void start() {

    }

    public void stop() {

    }

    public void pause() {

    }

    public void resume() {

    }

    /**
     * The int argument is ignored; getInstance builds the shared instance through this
     * constructor.
     */
    public BlockCanaryNoOp(int i) {

    }
}
