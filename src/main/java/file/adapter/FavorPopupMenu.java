/*
 * Popup menu for a list of favourites, where deleting a file also removes its favourite mark in
 * the gallery. A single delete or a batch delete first calls unfavorite, then hands the path to
 * the recycle bin. The recycle call is flagged by whether MediaQueryHelper's file map knows the
 * path. The list is then refreshed through the callback. Both delete paths cast the context to
 * MainActivity, so the adapter must be built with that activity.
 */
package file.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.fenvaro.photos.gallery.CGallery;
import com.fenvaro.photos.gallery.data.ProgressCallback;

import common.PopupConfig;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import io.FileInfo;

import media.scan.MediaQueryHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * 收藏相关的popmenu，删除时会同时取消收藏
 */
public class FavorPopupMenu extends FileListAdapter {
    public FavorPopupMenu(Context context, PopupConfig config) {
        super(context, config);
        if (this.context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) this.context;
        }
    }

    /**
     * Deletes right away, with no confirmation dialog. The media flag is read before unfavorite
     * runs, and refresh(null) runs last so the list reloads after the file has gone to the recycle
     * bin.
     */
    public final void deleteItem(final FileInfo fileInfo) {
        MainActivity mainActivity = (MainActivity) context;
        boolean mediaFile = MediaQueryHelper.getFileItemMap(context).containsKey(fileInfo.getPath());
        unfavorite(fileInfo);
        recycleBin.recycle(fileInfo.getPath(), mediaFile);
        callback.refresh(null);
    }

    /**
     * The favourites map is fetched once before the loop and reused for every selected item. After
     * the loop the activity handles a back press, then the list refreshes, the delete-finished
     * hook fires and a toast reports the count. For example, three selected files give a count of
     * 3 in the toast message.
     */
    public void deleteSelected() {
        MainActivity mainActivity = (MainActivity) context;
        Map<String, FileInfo> favourites = MediaQueryHelper.getFileItemMap(mainActivity);
        int count = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            // Raised once per selected entry, so it ends equal to selectedItems.size().
            count++;
            FileInfo f = selectedItems.valueAt(i);
            unfavorite(selectedItems.valueAt(i));
            boolean mediaFile = favourites.containsKey(f.getPath());
            recycleBin.recycle(f.getPath(), mediaFile);
        }
        mainActivity.onBackPressed();
        callback.refresh(null);
        callback.onDeleteFinished();
        Util.showToast(context, context.getString(R.string.has_delete) + " " + count + " " + context.getString(R.string.file));
    }


    /**
     * Only files whose fileType is "Photo" or "Video" are touched. Any other type, or a path for
     * which Util.getMediaUri returns null, leaves the call without effect.
     */
    public final void unfavorite(FileInfo info) {
        if ("Photo".equals(info.fileType) || "Video".equals(info.fileType)) {
            Uri mediaUri = Util.getMediaUri(context, info.getPath(), info.fileType);

            if (mediaUri != null) {
                // The gallery API takes a list, so the single URI is wrapped in a one-element
                // list.
                ArrayList<Uri> mediaList = new ArrayList<>();
                mediaList.add(mediaUri);
                Log.d("alice", "取消收藏mediaUri is " + mediaUri.toString());
                // The callback only logs on completion. Progress and step events are ignored, and
                // nothing here waits for the call to finish.
                CGallery.cancelFavoriteItems(context, mediaList, new ProgressCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onStep(int step) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("alice", "取消收藏处理完一个");
                    }
                });
            }
        }
    }


    @Override
    public void onItemMenuClick(MenuItem item, int position, FileInfo fileInfo) {
        switch (item.getItemId()) {
            // Unlike the other popup menus, delete skips the action dialog and removes the
            // favourite straight away.
            case R.id.popup_Delete: {
                deleteItem(fileInfo);
                break;
            }
            case R.id.popup_Open_with: {
                openFileWith(fileInfo);
                break;
            }
            case R.id.popup_Share: {
                showMessage(fileInfo.getPath());
                break;
            }
        }

    }

    /**
     * Left empty: the favourites menu is shown as inflated, with no entries hidden.
     */
    @Override
    public void configurePopupMenu(PopupMenu popup, boolean selected) {

    }

    @Override
    public int getPopupMenuRes() {
        return R.menu.popup_favor;
    }

    @Override
    public void openFolder(String path) {
        PageNavigator.openStorageNoBack(context, false, path);
    }
}
