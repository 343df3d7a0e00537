/*
 * Adapts search results. Its popup menu from popup_menu shows either the favorites item or the
 * cancel-favorites item, depending on whether the row is selected. onItemMenuClick routes each
 * pick to copy or cut selection, open-with, action dialogs, sharing, or adding and removing the
 * row from the selection. openFolder pushes a StorageFragment for a folder onto the MainActivity
 * back stack. deleteItemAt removes one result from the data source and tells the OnDeleteListener.
 */
package file.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;
import filemanager.tools.fenvaro.net.filemanager.fragment.StorageFragment;

import common.PopupConfig;
import io.FileInfo;

public class SearchResultAdapter extends FileListAdapter {

    public OnDeleteListener listener;

    public SearchResultAdapter(Context context, PopupConfig config,
            OnDeleteListener listener) {
        super(context, config);
        this.listener = listener;
    }

    @Override
    public int getPopupMenuRes() {
        return R.menu.popup_menu;
    }

    @Override
    public void configurePopupMenu(PopupMenu menu, boolean selected) {
        // Exactly one of the two favorites items is visible, and both must exist in the menu
        // because findItem's result is used directly.
        menu.getMenu().findItem(R.id.popup_favorites).setVisible(!selected);
        menu.getMenu().findItem(R.id.popup_Cancel_favorites).setVisible(selected);
    }

    @Override
    public void openFolder(String path) {
        // The cast runs before the checks below, so a context that is not a MainActivity fails
        // even for a null path.
        MainActivity mainActivity = (MainActivity) context;
        StorageFragment fragment = new StorageFragment();
        String[] paths = AppUtil.storageHelper.getStoragePaths();
        // A null path, or no known storage paths, opens nothing.
        if (path == null || paths == null || paths.length == 0) {
            return;
        }
        boolean isSdCard = false;
        if (paths.length > 1) {
            // Only the second storage path counts as SD card, e.g. paths /a and /b with path /b/x
            // give true, while a single path always gives false.
            isSdCard = path.startsWith(paths[1]);
        }
        fragment.isSdCard = isSdCard;
        fragment.isSortable = false;
        fragment.backStackCount = 1;
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction =
                mainActivity.getSupportFragmentManager().beginTransaction();
        // add keeps the current fragment beneath the new one, and addToBackStack lets Back pop it;
        // incrementBackStack then keeps the activity's own count in step.
        fragmentTransaction.add(R.id.content_container, fragment);
        fragmentTransaction.addToBackStack(null).commit();
        mainActivity.incrementBackStack();
    }

    /**
     * Removes the item at the given position and notifies the listener.
     *
     * @param item position of the item
     */

    public void deleteItemAt(Integer item) {
        try {
            FileInfo data = (FileInfo) dataSource.getItem(item);
            // The listener fires only after a successful removal and refresh; any exception along
            // the way is logged and the listener is not called.
            dataSource.remove(data);
            notifyDataSetChanged();
            if (null != listener) {
                listener.onDelete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("alexdoe", "SearchAdapter 发生错误: " + e.getMessage());
        }
    }

    /**
     * Handles a click on an item of the popup menu.
     */

    @Override
    public void onItemMenuClick(MenuItem item, int position, FileInfo fileInfo) {
        switch (item.getItemId()) {
            case R.id.popup_Copy:
                // Copy and Cut both mark just this row through selectSingle, differing only in the
                // first argument.
                selectSingle(1, fileInfo, position);
                break;
            case R.id.popup_Cut:
                selectSingle(2, fileInfo, position);
                break;
            case R.id.popup_Open_with:
                openFileWith(fileInfo);
                break;
            case R.id.popup_Delete:
                showActionDialog(context.getString(R.string.Delete),
                        5);
                break;
            case R.id.popup_Detail:
                showActionDialog(context.getString(R.string.Detail),
                        3);
                break;
            case R.id.popup_Rename:
                showActionDialog(context.getString(R.string.Rename),
                        4);
                break;
            case R.id.popup_Share:
                showMessage(fileInfo.getPath());
                break;
            case R.id.popup_favorites:
                // Favorites adds this row to the selection, and Cancel favorites removes it.
                selectItem(fileInfo, position);
                break;
            case R.id.popup_Cancel_favorites:
                unselectItem(fileInfo, position);
                break;
        }
    }
}
