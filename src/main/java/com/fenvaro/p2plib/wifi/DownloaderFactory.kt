/*
 * Each call creates a new AtomicReference for a FileDownloader, starting at null and separate per
 * call.
 */
package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.filetransfer.FileDownloader
import java.util.concurrent.atomic.AtomicReference

internal val downloaderFactory: () -> AtomicReference<FileDownloader?> = { AtomicReference<FileDownloader?>(null) }
