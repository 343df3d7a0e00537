// Stand-in for the promotion SDK's FeatureConfig (net.fenvaro promotion SDK, not served by any
// registry): fills the launch screen's terms-of-service text; a tap on it starts the app, as the
// start button does.
package feature;

import android.view.View;
import android.widget.TextView;

import net.fenvaro.promotionsdk.R;

public final class FeatureConfig {
    private FeatureConfig() {
    }

    public static void setupTermsOfServiceText(TextView textView, View.OnClickListener listener) {
        textView.setText(R.string.promotion_term_of_service_content);
        textView.setOnClickListener(listener);
    }
}
