package com.quavitia.tools.file.share.ui.view;

/**
 * Runnable whose run does nothing; both constructors are equivalent, the int argument being
 * ignored.
 */
public final class NoOpRunnable implements Runnable {

    public NoOpRunnable() {
        super();
    }

    @Override
    public final void run() {
    }

    public NoOpRunnable(int i) {
        super();
    }
}
