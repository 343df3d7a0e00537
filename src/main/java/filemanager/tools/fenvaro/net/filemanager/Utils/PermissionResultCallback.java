/*
 * Raw-typed result callback that casts each result to ActivityResult and passes it to
 * PermissionTool.handleActivityResult; the int constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback implements ActivityResultCallback {
    public PermissionResultCallback() {}

    @Override
    public final void onActivityResult(Object result) {
        PermissionTool.handleActivityResult((ActivityResult) result);
    }

    public PermissionResultCallback(int i) {}
}
