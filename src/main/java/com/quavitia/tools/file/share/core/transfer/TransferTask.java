/*
 * Abstract base whose subclasses implement read and write, each returning a non-null object or
 * throwing IOException.
 */
package com.quavitia.tools.file.share.core.transfer;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public abstract class TransferTask {
    public TransferTask() {
    }

    @NotNull
    public abstract Object read() throws IOException;
    @NotNull
    public abstract Object write() throws IOException;

    public TransferTask(int i) {
    }
}
