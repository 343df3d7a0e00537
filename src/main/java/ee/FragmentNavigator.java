package ee;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * The fragment manager and activity an app lock screen switches its fragments in.
 */
public class FragmentNavigator {
    public final FragmentManager fragmentManager;
    public final Activity activity;

    public FragmentNavigator(FragmentManager fragmentManager, Activity activity) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }
}
