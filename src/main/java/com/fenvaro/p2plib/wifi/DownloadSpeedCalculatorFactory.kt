/*
 * Each call creates a new AtomicReference for a SpeedCalculator that starts at null and is not
 * shared.
 */
package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator
import java.util.concurrent.atomic.AtomicReference

internal val downloadSpeedCalculatorFactory: () -> AtomicReference<SpeedCalculator?> =
    { AtomicReference<SpeedCalculator?>(null) }
