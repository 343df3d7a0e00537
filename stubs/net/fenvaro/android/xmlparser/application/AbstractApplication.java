// Stand-in for the promotion SDK's application base class (net.fenvaro.android.xmlparser, not
// served by any registry): the app's Application extends it, and code without a Context of its
// own reaches the running application through getApplication().
package net.fenvaro.android.xmlparser.application;

import android.app.Application;

public abstract class AbstractApplication extends Application {
    private static Application application;

    /** The running application; null before its onCreate. */
    public static Application getApplication() {
        return application;
    }

    /** How this start was set off; 0 (a plain start) here, so the launch screen asks for consent. */
    public int getLaunchType() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
