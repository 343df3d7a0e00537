/*
 * Click listener that hands each click straight to the static SoftwareManageActivity.ignoreClick;
 * it keeps no state, and the int argument of the second constructor is ignored.
 */
package clean.ui;

import android.view.View;

import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;

public final class SoftwareManageClickListener implements View.OnClickListener {
    public SoftwareManageClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // Forwards every click, with the clicked view, to SoftwareManageActivity.ignoreClick.
        SoftwareManageActivity.ignoreClick(view);
    }

    public SoftwareManageClickListener(int i) {
    }
}
