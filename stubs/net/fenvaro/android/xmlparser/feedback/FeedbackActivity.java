// Stand-in for the promotion SDK's feedback screen (the SDK is not available here): an empty
// screen that takes the theme mode it is started with (1 light, 2 dark) and sends nothing.
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FeedbackActivity extends Activity {
    public static final String EXTRA_MODE = "mode";

    public static void start(Context context, int mode) {
        context.startActivity(new Intent(context, FeedbackActivity.class).putExtra(EXTRA_MODE, mode));
    }
}
