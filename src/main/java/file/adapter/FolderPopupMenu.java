/*
 * Handles popup-menu clicks for folder and file rows. On Android 11 (API R) and later, rename,
 * delete, cut and copy first check all-files storage access. Without that access, the handler asks
 * MainActivity for the permission and returns, and the action is dropped rather than resumed.
 * Detail, share, open-with and the favourites entries run without that check. Open is only passed
 * to a music listener when one has been set.
 */
package file.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import common.PopupConfig;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import io.FileInfo;

/**
 * 文件夹适配器popmenu
 */

public class FolderPopupMenu extends FileListAdapter{

    /**
     * Reads its menu layout from getPopupMenuRes, which returns R.menu.floder.
     */
    public FolderPopupMenu(Context context, PopupConfig config) {
        super(context, config);
    }

    public FolderPopupMenu(Context context, PopupConfig config, int popupMenuRes) {
        super(context, config);
    }

    @Override
    public void onItemMenuClick(MenuItem item, int position, FileInfo  fileInfo) {
        switch (item.getItemId()) {
            // With no musicListener set, Open does nothing. When one is set, lastMusic is recorded
            // before the listener is told, so the field already holds the file when the callback
            // runs.
            case R.id.popup_Open: {
                if (musicListener != null){
                    lastMusic = fileInfo;
                    musicListener.onMusicSelected( fileInfo);
                }
                break;
            }
            case R.id.popup_Share: {
                showMessage(fileInfo.getPath());
                break;
            }
            case R.id.popup_Rename: {
                // The permission gate casts the context to MainActivity, so on API R and later
                // this adapter must be built with that activity. The return leaves the method
                // without showing the rename dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    if (!Environment.isExternalStorageManager()) {
                        MainActivity activity = ((MainActivity)this.context);
                        Util.requestStoragePermission(activity);
                        return;
                    }
                }
                // 4：重命名
                showActionDialog(context.getString(R.string.Rename),4);
                break;
            }
            case R.id.popup_Delete: {
                // Same gate as rename. With access missing, the delete dialog is never shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    if (!Environment.isExternalStorageManager()) {
                        MainActivity activity = ((MainActivity)this.context);
                        Util.requestStoragePermission(activity);
                        return;
                    }
                }
                // 5：删除
                showActionDialog(context.getString(R.string.Delete),5);
                break;
            }
            // Detail only shows information, so it skips the storage-access check.
            case R.id.popup_Detail: {
                // 3：详情
                showActionDialog(context.getString(R.string.Detail),3);
                break;
            }
            case R.id.popup_Cut: {
                // Cut marks a single selection for a later move. Without access the row is not
                // selected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    if (!Environment.isExternalStorageManager()) {
                        MainActivity activity = ((MainActivity)this.context);
                        Util.requestStoragePermission(activity);
                        return;
                    }
                }
                // 2：剪切
                selectSingle(2,fileInfo,position);
                break;
            }

            case R.id.popup_Copy: {
                // Same gate as cut, applied before selecting the row with the copy code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        MainActivity activity = ((MainActivity)this.context);
                        Util.requestStoragePermission(activity);
                        return;
                    }
                }
                // 1：复制
                selectSingle(1,fileInfo,position);
                break;
            }
            // Carries no storage check, just like unselectItem below.
            case R.id.popup_favorites: {
                selectItem(fileInfo, position);
                break;
            }
            case R.id.popup_Cancel_favorites: {
                unselectItem(fileInfo, position);
                break;
            }
            case R.id.popup_Open_with: {
                openFileWith(fileInfo);
                break;
            }
        }

    }

    @Override
    public int getPopupMenuRes() {
        return R.menu.floder;
    }

    @Override
    public void openFolder(String path) {
        PageNavigator.openStorageNoBack(context, false, path);
    }

    /**
     * Toggles which favourites entry is visible from the selected flag. R.menu.floder must define
     * both ids, because the findItem results are used directly.
     */
    @Override
    public void configurePopupMenu(PopupMenu popup, boolean selected) {
        popup.getMenu().findItem(R.id.popup_favorites).setVisible(!selected);
        popup.getMenu().findItem(R.id.popup_Cancel_favorites).setVisible(selected);
    }
}
