/*
 * Maps popup-menu clicks on file rows from R.menu.popup_menu to base-adapter actions. Rename,
 * delete and detail open an action dialog with a numeric code. Copy and cut make the row a single
 * selection. The favourites entries select or unselect it, share uses the path, and open-with
 * launches the file. No storage-permission check comes before any action.
 */
package file.adapter;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import common.PopupConfig;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;

import io.FileInfo;

/**
 * 使用 popup_menu 菜单的popmenu
 */

public class SimplePopupMenu extends FileListAdapter {

    public SimplePopupMenu(Context context, PopupConfig config) {
        super(context, config);
    }

    /**
     * A menu id without a matching case is ignored. Every handled branch works on the clicked
     * row's FileInfo and position.
     */
    @Override
    public void onItemMenuClick(MenuItem item, int position, FileInfo  fileInfo) {
        switch (item.getItemId()) {
            case R.id.popup_Share: {
                // Share needs only the path. Unlike rename or delete, no dialog or selection is
                // involved.
                showMessage(fileInfo.getPath());
                break;
            }
            case R.id.popup_Rename: {
                // 4：重命名
                showActionDialog(context.getString(R.string.Rename),4);
                break;
            }
            case R.id.popup_Delete: {
                // 5：删除
                showActionDialog(context.getString(R.string.Delete),5);
                break;
            }
            case R.id.popup_Detail: {
                // 3：详情
                showActionDialog(context.getString(R.string.Detail),3);
                break;
            }
            case R.id.popup_Cut: {
                // 2：剪切
                selectSingle(2,fileInfo,position);
                break;
            }

            case R.id.popup_Copy: {
                // 1：复制
                selectSingle(1,fileInfo,position);
                break;
            }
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

    /**
     * This resource must contain popup_favorites and popup_Cancel_favorites, which
     * configurePopupMenu looks up.
     */
    @Override
    public int getPopupMenuRes() {
        return R.menu.popup_menu;
    }

    @Override
    public void openFolder(String path) {
        PageNavigator.openStorageNoBack(context, false, path);
    }

    /**
     * When selected is true, only the cancel entry is visible. When it is false, only the add
     * entry is visible.
     */
    @Override
    public void configurePopupMenu(PopupMenu popup, boolean selected) {
        popup.getMenu().findItem(R.id.popup_favorites).setVisible(!selected);
        popup.getMenu().findItem(R.id.popup_Cancel_favorites).setVisible(selected);
    }

    public SimplePopupMenu(Context context, PopupConfig config, int mode) {
        super(context, config);
    }
}
