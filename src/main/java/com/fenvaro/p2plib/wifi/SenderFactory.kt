/*
 * Each call returns a new, empty AtomicReference, so every caller gets its own slot for a file
 * sender.
 */
package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.filetransfer.FileSender
import java.util.concurrent.atomic.AtomicReference

internal object SenderFactory : () -> AtomicReference<FileSender?> {

    override operator fun invoke(): AtomicReference<FileSender?> {
        return AtomicReference<FileSender?>(null)
    }
}
