/*
 * Reports right-to-left layout only when a bit in the app's ApplicationInfo.flags is set and the
 * default locale's layout direction equals the tested value; either alone gives false.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class RtlUtils {
   public static boolean isRtlEnabled(Context context) {
      boolean layoutDirectionRtl = (context.getApplicationInfo().flags & 4194304) == 4194304;
      Locale devLocale = Locale.getDefault();
      int directionality = TextUtils.getLayoutDirectionFromLocale(devLocale);
      boolean rtlLanguages = directionality == 1;
      return layoutDirectionRtl && rtlLanguages;
   }
}
