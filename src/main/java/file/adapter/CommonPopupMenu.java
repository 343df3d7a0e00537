/*
 * Routes the clicks of a file row's popup menu to actions inherited from FileListAdapter. Rename,
 * delete and detail open an action dialog, passing a numeric action code. Copy and cut make the
 * row a single selection, tagged with its code. The two favourites entries call selectItem and
 * unselectItem, and configurePopupMenu shows only the entry that fits the row's current selected
 * flag. Folders open through PageNavigator.
 */
package file.adapter;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import common.PopupConfig;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import io.FileInfo;

/**
 * 文件列表使用的popmenu
 */
public class CommonPopupMenu extends FileListAdapter{
    public CommonPopupMenu(Context context, PopupConfig config) {
        super(context, config);
    }

    /**
     * Gives the MainActivity to the base adapter along with the context, unlike the two-argument
     * constructor.
     */
    public CommonPopupMenu(MainActivity activity, Context context, PopupConfig config) {
        super(activity, context, config);
    }

    /**
     * Each branch passes the clicked row's position and FileInfo on to the base adapter. Menu ids
     * with no case fall through and do nothing.
     */
    @Override
    public void onItemMenuClick(MenuItem item, int position, FileInfo fileInfo) {
        switch (item.getItemId()) {
            case R.id.popup_Share: {
                // Sharing uses only the file path. No dialog or selection is involved.
                showMessage(fileInfo.getPath());
                break;
            }
            case R.id.popup_Rename: {
                // 4：重命名
                showActionDialog(context.getString(R.string.Rename), 4);
                break;
            }
            case R.id.popup_Delete: {
                // 5：删除
                showActionDialog(context.getString(R.string.Delete), 5);
                break;
            }
            case R.id.popup_Detail: {
                // 3：详情
                showActionDialog(context.getString(R.string.Detail), 3);
                break;
            }
            case R.id.popup_Cut: {
                // 2：剪切
                selectSingle(2, fileInfo, position);
                break;
            }

            case R.id.popup_Copy: {
                // 1：复制
                selectSingle(1, fileInfo, position);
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
     * This resource must contain every id that configurePopupMenu looks up with findItem.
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
     * Exactly one favourites entry stays visible: if selected is true, popup_favorites is hidden
     * and popup_Cancel_favorites is shown, and the reverse when it is false. Both findItem results
     * are used directly, so both ids must exist in the inflated menu.
     */
    @Override
    public void configurePopupMenu(PopupMenu popup, boolean selected) {
        popup.getMenu().findItem(R.id.popup_favorites).setVisible(!selected);
        popup.getMenu().findItem(R.id.popup_Cancel_favorites).setVisible(selected);
    }

    public CommonPopupMenu(Context context, PopupConfig config, int mode) {
        super(context, config);
    }

    public CommonPopupMenu(MainActivity activity, Context context, PopupConfig config, int mode) {
        super(activity, context, config);
    }
}
