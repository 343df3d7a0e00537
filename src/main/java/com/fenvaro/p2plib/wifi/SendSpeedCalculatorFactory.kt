/*
 * Each call returns a new, empty AtomicReference, so every caller gets its own slot for a speed
 * calculator.
 */
package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator
import java.util.concurrent.atomic.AtomicReference

internal object SendSpeedCalculatorFactory : () -> AtomicReference<SpeedCalculator?> {
    override operator fun invoke(): AtomicReference<SpeedCalculator?> {
        return AtomicReference<SpeedCalculator?>(null)
    }
}
