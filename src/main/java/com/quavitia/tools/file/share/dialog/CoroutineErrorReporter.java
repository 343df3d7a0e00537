/*
 * Wraps the message in a new Throwable and passes it, with the given o_2 context, to
 * errors.CoroutineErrorSink.report.
 */
package com.quavitia.tools.file.share.dialog;

import kotlinx.coroutines.o_2;

public final class CoroutineErrorReporter {
    public static void reportError(String message, o_2 context) {
        errors.CoroutineErrorSink.report(context, new Throwable(message));
    }
}
