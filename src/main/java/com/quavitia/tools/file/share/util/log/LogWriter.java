package com.quavitia.tools.file.share.util.log;

import org.jetbrains.annotations.NotNull;

/**
 * Sink that receives one log string at a time, never null.
 */
public abstract interface LogWriter {
    
    public abstract void writeLog(@NotNull String log);
}
