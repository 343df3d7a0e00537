/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
 * An outside ad network: loads report no ad, shows do nothing. Only the members this program calls. */
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen ad activity; this stand-in never starts it. */
public class AdActivity extends Activity {
}
