/*
 * Click listener that does nothing; the int constructor argument is ignored.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }

    public NoOpClickListener(int i) {
    }
}
