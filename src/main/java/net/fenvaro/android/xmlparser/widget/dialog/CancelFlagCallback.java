/*
 * Records a dialog cancellation by setting a shared atomic flag that other code can check later.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import java.util.concurrent.atomic.AtomicBoolean;

class CancelFlagCallback extends CommonDialog.DialogCancelCallback {
    private final AtomicBoolean cancelled;

    CancelFlagCallback(AtomicBoolean flag) {
        super();
        this.cancelled = flag;
    }

    @Override
    public void onCancel() {
        cancelled.set(true);
    }
}
