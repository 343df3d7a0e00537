/*
 * Holds a readiness gate. awaitReady suspends, checking the flag every 32 ms, until markReady sets
 * it.
 */
package com.quavitia.tools.file.share.core.transfer

class TransferManager{

    val sessionId:String=""
    val label:String=""

    val gate=TA(errorIt = {})
    class TA(errorIt: () -> Unit) {
        var ready = false
        fun markReady(){ ready=true; }
        suspend fun awaitReady() {
            while (!ready) {
                kotlinx.coroutines.delay(32) // 短轮询，不做额外锁
            }
        }
    }

}
