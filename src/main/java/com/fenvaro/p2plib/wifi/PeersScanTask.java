/*
 * Runnable that calls PeersScan.stopServer when run; both constructors do nothing.
 */
package com.fenvaro.p2plib.wifi;

public final class PeersScanTask implements Runnable {
   public PeersScanTask() {
   }

   @Override
   public final void run() {
      PeersScan.stopServer();
   }

   public PeersScanTask(int kind) {
   }
}
