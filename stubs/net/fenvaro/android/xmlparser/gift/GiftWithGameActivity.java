// Stand-in for the promotion SDK's gift-wall screen (the SDK is not available here): an empty
// screen; the gift list itself is GiftHelper's.
package net.fenvaro.android.xmlparser.gift;

import android.app.Activity;

public class GiftWithGameActivity extends Activity {
}
