/*
 * Declares one callback method that takes a string tag and a platform Fragment.
 */
package ads;

import android.app.Fragment;

public interface FragmentCallback {
    void onFragmentAttached(String tag, Fragment fragment);
}
