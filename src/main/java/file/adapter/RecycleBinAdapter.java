/*
 * Adapts the recycle-bin list. Its popup menu comes from popup_crash with Share hidden, and a menu
 * pick either restores one entry, deletes the whole selection, or opens the rename or detail
 * dialog. Restores and deletions gather RecycleItem entries and pass them to
 * RecycleItem.restoreItems or deleteItems. The Disposable those calls return is stored so that
 * disposeSubscription can cancel it. Each of those calls also receives exitSelectionMode as a
 * callback, which notifies MainActivity and the adapter's ActionListener.
 */
package file.adapter;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import common.PopupConfig;
import common.ActionListener;
import io.FileInfo;
import io.reactivex.disposables.Disposable;
import gallery.recycle.RecycleItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecycleBinAdapter extends FileListAdapter {

    /**
     * Holds only the latest restore or delete that was started, since each start overwrites it; it
     * is null when none has been started or after disposal.
     */
    public Disposable disposable = null;

    public RecycleBinAdapter(Context context, PopupConfig config) {
        super(context, config);
    }

    @Override
    public int getPopupMenuRes() {
        return R.menu.popup_crash;
    }

    @Override
    public void configurePopupMenu(PopupMenu menu, boolean selected) {
        MenuItem item = menu.getMenu().findItem(R.id.popup_Share);
        // Null-checked, so a menu without a Share item is left as it is.
        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public void openFolder(String path) {
        PageNavigator.openStorageNoBack(context, false, path);
    }

    @Override
    public void onItemMenuClick(MenuItem item, int position, FileInfo fileInfo) {

        switch (item.getItemId()) {
            case R.id.popup_Recover:
                // exitSelectionMode runs right after the restore starts, and recoverItem also
                // passes it to restoreItems as a callback.
                recoverItem(fileInfo);
                exitSelectionMode();
                break;
            case R.id.popup_Delete:
                // Deletes every selected entry, not only the one whose menu was opened.
                startDelete(false);
                break;
            case R.id.popup_Rename:
                showActionDialog(context.getString(R.string.Rename),
                        4);
                break;
            case R.id.popup_Share:
                showMessage(fileInfo.getPath());
                break;
            case R.id.popup_Detail:
                showActionDialog(context.getString(R.string.Detail),
                        3);
                break;
        }
    }

    @Override
    public void startDelete(boolean isCancel) {

        // Entries that are not RecycleItem are skipped, so a mixed selection deletes only its
        // recycle-bin entries.
        androidx.collection.ArrayMap tmp = new androidx.collection.ArrayMap<>(selectedItems);
        List<RecycleItem> lists = new ArrayList<>();
        for (FileInfo file : (Collection<FileInfo>) tmp.values()) {
            if (file instanceof RecycleItem) {
                lists.add((RecycleItem) file);
            }
        }
        // keep the subscription so that it can be disposed later
        disposable = RecycleItem
                .deleteItems(context,
                        fileOps,
                        (first, second) -> 1,
                        () -> exitSelectionMode(),
                        null,
                        lists.toArray(new RecycleItem[0]));

        // The selection is emptied right after the call; the operation works from the array built
        // above, not from selectedItems.
        selectedItems.clear();

        // In multi-select mode the activity's back action is triggered, but only when the context
        // is a MainActivity.
        if (multiMode) {
            if (context instanceof MainActivity) {
                ((MainActivity) context)
                        .onBackPressed();
            }
        }
    }

    public final void recoverItem(FileInfo item) {
        // An item that is not a RecycleItem is ignored and leaves disposable unchanged.
        if (item instanceof RecycleItem) {
            disposable = RecycleItem
                    .restoreItems(context, fileOps, (first, second) -> 1,
                            () -> exitSelectionMode(), null, (RecycleItem) item);
        }
    }

    public void recoverSelected() {

        androidx.collection.ArrayMap tmp = new androidx.collection.ArrayMap<>(selectedItems);
        List<RecycleItem> items = new ArrayList<>();
        for (FileInfo data : (Collection<FileInfo>) tmp.values()) {
            if (data instanceof RecycleItem) {
                items.add((RecycleItem) data);
            }
        }
        // keep the subscription so that it can be disposed later
        disposable = RecycleItem
                .restoreItems(context,
                        fileOps,
                        (first, second) -> 1,
                        () -> exitSelectionMode(),
                        null,
                        items.toArray(new RecycleItem[0]));

        selectedItems.clear();

        if (multiMode) {
            if (context instanceof MainActivity) {
                ((MainActivity) context)
                        .onBackPressed();
            }
        }

    }

    /**
     * Casts context to MainActivity without a check, so this adapter needs a MainActivity context
     * whenever this runs.
     */
    private void exitSelectionMode() {

        ((MainActivity) context).onEmptyHookTwo();

        // The callback is copied to a local before the null check, and the same reference is then
        // called.
        ActionListener callback =
                this.callback;
        if (null != callback) {
            callback.onDeleteFinished(null);
        }
    }

    /**
     * Unsubscribe subscriptions
     */
    public void disposeSubscription() {

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }
}
