/*
 * Logging wrapper gated by the static ENABLED flag, which starts true; only debug actually writes
 * to Logcat.
 */
package app.common;

import android.util.Log;

public final class Logger2 {
   /**
    * Public and mutable, so callers can switch debug output off at runtime.
    */
   public static boolean ENABLED;

   static {
      ENABLED = true;
   }

   public static void debug(String tag, String msg) {
      if (ENABLED) {
         Log.d(tag, msg);
      }
   }

   // The remaining levels write nothing.
   public static void verbose(String tag, String msg) {
   }

   public static void info(String tag, String msg) {
   }

   public static void warning(String tag, String msg) {
   }

   public static void error(String tag, String msg) {
   }
}
