/*
 * Receives a result through the raw ActivityResultCallback type and hands it to
 * PermissionTool.handleManageStorageResult.
 */
package com.quavitia.tools.file.share.helper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback
  implements ActivityResultCallback
{
  public PermissionResultCallback() {}

  @Override
  public final void onActivityResult(Object result)
  {
    // Register this only with a contract that yields ActivityResult; any other result type makes
    // this cast throw ClassCastException.
    PermissionTool.handleManageStorageResult((ActivityResult)result);
  }

  public PermissionResultCallback(int i) {}
}
