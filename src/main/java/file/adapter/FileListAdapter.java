/*
 * Backs a RecyclerView of category headers and file rows from a PopupConfig, plus one blank footer
 * row at the end. A tap opens a file by its kind, the row menu passes actions to subclass code,
 * and a long press turns on multi-select. The path-keyed selectedItems map is shared by the
 * favorite, paste, detail, rename and delete flows, so a file must be put into it before one of
 * those dialogs is built. Deletion runs in DeleteTask behind a progress dialog, and lastMusic is
 * the cursor for stepping through audio rows.
 */
package file.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvaro.saflib.SAFUtils;
import com.kx.tools.base.weight.DragSelectRecyclerView;
import com.kx.tools.base.weight.list.FastScrollRecyclerView;

import androidx.annotation.NonNull;

import dialog.TransferData;

import filemanager.tools.fenvaro.net.filemanager.FileManagerApp;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileNameHelper;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileOpener;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare;
import androidx.core.content.FileProvider;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.Utils.ThemeColors;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import app.ui.GalleryLauncher;

import gallery.recycle.RecycleItem;

import model.FileCategory;

import io.FileEntry;
import io.FileInfo;

import util.DimenUtils;

import androidx.collection.ArrayMap;

import media.saver.DbUtils;
import media.saver.FavoriteDbUtil;
import media.saver.FileScanner;

import common.ActionListener;
import common.PopupConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件列表的适配器，负责文件条目的显示、点击、长按多选以及删除、重命名、详情等操作
 */
public abstract class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragSelectRecyclerView.OnDragSelectedListener, FastScrollRecyclerView.SectionedAdapter {
    /**
     * Receives selection, count, multi-mode and delete-finished events; every call site checks it
     * for null first, so leaving it unset only silences those events.
     */
    public ActionListener callback;
    /**
     * Set only by the three-argument constructor; checkInstallPermission skips its check when this
     * is null, while the other flows cast context to MainActivity instead.
     */
    public MainActivity mainActivity;
    public Context context;

    /**
     * Store returned by DbUtils.getFavoriteDb; its add, remove and contains calls decide the
     * favorite icon on each row and the flag handed to configurePopupMenu.
     */
    public FavoriteDbUtil recycleBin;
    public PopupConfig dataSource;
    /**
     * Files chosen for the next action, keyed by path, so putting the same path twice keeps one
     * entry; the dialog builders read the first value and DeleteTask walks all of them.
     */
    public ArrayMap<String, FileInfo> selectedItems;

    //是否开启多选
    public boolean multiMode;
    /**
     * Used only by DeleteTask, to move a file to the recycle bin when that option was ticked.
     */
    public FileScanner fileOps;
    /**
     * Values returned by getItemViewType; onBindViewHolder binds only TOP and ITEM rows.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_TOP = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    /**
     * Type of the extra row past the last data item; kept negative so it cannot clash with the
     * non-negative types above.
     */
    public static final int VIEW_TYPE_FOOTER = -2;

    /**
     * Action codes shared by showActionDialog and createDialogView to choose which dialog body is
     * built.
     */
    public static final int ACTION_RENAME = 4;
    public static final int ACTION_DELETE = 5;
    public static final int ACTION_FOLDER = 6;
    public static final int ACTION_DETAIL = 3;
    /**
     * Every file opened by a plain tap is added here, except RecycleItem rows, which return before
     * this step.
     */
    public FavoriteDbUtil recentStore;
    /**
     * When false, a long press returns without entering multi-select mode.
     */
    public boolean longClickEnabled = true;
    /**
     * A value of 1 hides the compress entry of the row menu, so the menu resource must contain
     * that entry whenever this is 1.
     */
    public int viewMode = 0;
    public EnabledChecker checkCallback;
    /**
     * Audio row the step methods start from; a tap in multi-select mode resets it to null.
     */
    public FileInfo lastMusic = null;
    public MusicSelectListener musicListener;
    /**
     * When set, decides whether the Open menu entry reads as play or stop for the tapped file.
     */
    public PlaybackChecker playChecker;
    /**
     * Must be assigned before an ACTION_FOLDER dialog is built, because createFolderDialogView
     * looks up its storage rows in this view.
     */
    public View storageView;


    /**
     * Starts with an empty selection and fetches the scanner, favorite and recent stores once from
     * DbUtils; mainActivity stays null here.
     */
    public FileListAdapter(Context context, PopupConfig dataSource) {
        this.dataSource = dataSource;
        this.context = context;
        selectedItems = new ArrayMap<>();
        this.fileOps = DbUtils.getFileScanner(context);
        this.recycleBin = DbUtils.getFavoriteDb(context);
        this.recentStore = DbUtils.getRecentDb(context);
    }

    /**
     * Delegates to the two-argument constructor, then records the activity used by
     * checkInstallPermission.
     */
    public FileListAdapter(MainActivity parentActivity, Context context, PopupConfig dataSource) {
        this(context, dataSource);
        this.mainActivity = parentActivity;
    }

    /**
     * Redraws every row, but the selection is kept, so it may still hold paths that are not in the
     * new data.
     */
    public void setDataSource(PopupConfig dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Toggles the keyboard with SHOW_FORCED; the rename flow calls it before the dialog exists and
     * later shows the keyboard again on the name field.
     */
    public final void showSoftKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null)
            inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 获取拓展名
     *
     * @param filename 文件名
     * @return 拓展名
     */
    public final String extractExtension(String filename) {
        // Returns everything from the last dot on, dot included: "song.tar.gz" gives ".gz", and a
        // name with no dot is returned whole, so it cannot equal ".apk" by accident.
        int i = filename.lastIndexOf(".");
        if (i != -1) {
            filename = filename.substring(i);
        }
        return filename;
    }

    /**
     * Marks every selected file as favorite, both in the store and on the FileInfo, then lets the
     * activity handle back (which can leave multi-select) and redraws all rows; context must be a
     * MainActivity.
     */
    public void selectAllItems() {
        for (int i = 0; i < selectedItems.size(); i++) {
            recycleBin.add(selectedItems.valueAt(i));
            selectedItems.valueAt(i).setFavorite(true);
        }
        ((MainActivity) context).onBackPressed();
        notifyDataSetChanged();
    }



    /**
     * 安装确认弹框
     *
     * @param fileInfo 信息
     */
    public final void showInstallDialog(FileInfo fileInfo) {
        Log.d("jdoe", "AnZhuangShiJian");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(com.kx.tools.base.R.string.install1);
        builder.setMessage(com.kx.tools.base.R.string.install2);
        // Opening the APK is left to FileOpener; if no activity can handle it, the exception is
        // caught and nothing more happens.
        builder.setPositiveButton(com.kx.tools.base.R.string.install, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    FileOpener.openFile(context, fileInfo.getPath());
                } catch (ActivityNotFoundException e) {
                    e.toString();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Drops the whole selection, removes this one file from the favorite store, clears its flag
     * and redraws only its row.
     */
    public void unselectItem(FileInfo fileInfo, int position) {
        selectedItems.clear();
        recycleBin.remove(fileInfo.getPath(), true);
        fileInfo.setFavorite(false);
        notifyItemChanged(position);
    }

    /**
     * Same shape as unselectItem but adds the file to the favorite store; the position must be the
     * row's adapter position for the right row to redraw.
     */
    public void selectItem(FileInfo fileInfo, int position) {
        selectedItems.clear();
        recycleBin.add(fileInfo);
        fileInfo.setFavorite(true);
        notifyItemChanged(position);
    }

    /**
     * Replaces the selection with this one file and hands the given position on to startPaste,
     * which copies that single entry to the activity's clip list.
     */
    public void selectSingle(int position, FileInfo fileInfo, int itemViewType) {
        selectedItems.clear();
        selectedItems.put(fileInfo.getPath(), fileInfo);
        startPaste(position);
        if (callback != null) {
            callback.onSelectionChanged();
        }
    }

    /**
     * Delete gets its own inline dialog with a recycle-bin check box; every other action builds
     * its body through createDialogView, so ACTION_DELETE never reaches createDeleteDialogView
     * from here.
     */
    public void showActionDialog(String title, int action) {
        if (ACTION_DELETE == action) {
            // On Android 11 and later, without all-files access the user is sent to the permission
            // screen and no dialog opens; the same gate guards startPaste.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                Util.requestManageStoragePermission((MainActivity) context);
                return;
            }
            View deleteView = LayoutInflater.from(context).inflate(R.layout.layout_delete_dialog_fl, null, false);
            AppCompatCheckedTextView cbDialogRBCheck = deleteView.findViewById(R.id.ctv_recycle_bin);
            TextView tvDialogTitle = deleteView.findViewById(com.fenvaro.cleanmasterlibrary.R.id.dialog_title);
            tvDialogTitle.setText(R.string.delete_title);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, (dialog12, which) -> {
                        // The check box state is read only when OK is pressed, so ticking it
                        // switches the task from permanent deletion to moving files into the
                        // recycle bin.
                        startDelete(cbDialogRBCheck.isChecked());
                        dialog12.dismiss();
                    })
                    .setNegativeButton(R.string.cancel, (dialog13, which) -> dialog13.dismiss())
                    .create();
            dialog.setView(deleteView);
            // The checked text view does not toggle itself here, so the listener toggles it and
            // swaps the title to the recycle-bin warning when it is checked.
            cbDialogRBCheck.setOnClickListener(v -> {
                cbDialogRBCheck.toggle();
                if (cbDialogRBCheck.isChecked()) {
                    tvDialogTitle.setText(R.string.delete_warning_r_rb);
                } else {
                    tvDialogTitle.setText(R.string.delete_title);
                }
            });
            dialog.show();
        } else {
            // Not cancelable, so only the dialog buttons that the body builder installs can close
            // it.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setCancelable(false).create();
            View view = createDialogView(dialog, action);
            dialog.setView(view);
            // The buttons are fetched in the show listener because an AlertDialog creates them
            // only when it is shown; earlier, getButton would return null.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeColors.PRIMARY_COLOR);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeColors.PRIMARY_COLOR);
                }
            });
            dialog.show();
        }
    }

    /**
     * The boolean crosses into the task as the string "true" or "false", which doInBackground
     * compares against "true".
     */
    public void startDelete(boolean rbConfirm) {
        new DeleteTask().execute(String.valueOf(rbConfirm));
    }

    /**
     * The selection is copied into a new map before the activity gets it, so clearing
     * selectedItems when multi-select ends does not empty the clip list.
     */
    public void startPaste(int itemViewType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Util.requestManageStoragePermission((MainActivity) context);
            return;
        }
        ArrayMap<String, FileInfo> items = new ArrayMap<String, FileInfo>();
        items.putAll((java.util.Map<String, FileInfo>) selectedItems);
        MainActivity activity = (MainActivity) context;
        activity.copyClipItemsFromResult(items, itemViewType);
        // Leaving multi-select here clears the selection and tells the activity, after the copy
        // has already been handed over.
        if (multiMode) {
            exitMultiMode();
            activity.setMultiSelect(false);
        }
        // With a writable SD card the user is only told to pick a directory; otherwise the storage
        // page is opened directly.
        if (AppUtil.sdCardWritable) {
            Util.showTip(context, context.getString(R.string.Select_Directory));
        } else {
            PageNavigator.openStorageAndNotify(context, false, false);
        }
    }

    /**
     * Expects the target file already in the selection, as handleMenuItem puts it there before
     * onItemMenuClick runs.
     */
    public void showRenameDialog() {
        showSoftKeyboard();
        showActionDialog(context.getString(R.string.Rename), ACTION_RENAME);
    }

    /**
     * Flag for the select-all toggle only; it does not track single selections, so isAllSelected
     * can read false when every row has been picked by hand.
     */
    public boolean selectAll;

    /**
     * Flips the flag: from true it clears the selection, from false it adds every file row by path
     * while skipping category headers, then redraws all rows and reports the change.
     */
    public void toggleSelectAll() {
        if (selectAll) {
            selectAll = false;
            selectedItems.clear();
        } else {
            selectAll = true;
            PopupConfig dataSource = this.dataSource;
            for (int i = 0; i < dataSource.getCount(); i++) {
                FileEntry item = dataSource.getItem(i);
                if (item.getItemType() == FileEntry.TYPE_FILE && !selectedItems.containsKey(i)) {
                    FileInfo fileInfo = (FileInfo) item;
                    selectedItems.put(fileInfo.getPath(), fileInfo);
                }
            }
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onSelectionChanged();
        }
    }

    public void showDetailDialog() {
        showActionDialog(context.getString(R.string.Detail), ACTION_DETAIL);
    }

    public interface MusicSelectListener {

        void onMusicSelected(FileInfo fileInfo);
    }

    public interface PlaybackChecker {

        boolean isPlaying(FileInfo fileInfo);
    }

    public interface EnabledChecker {

        boolean isEnabled();
    }

    /**
     * Called from handleMenuItem after the file has been put into the selection for every entry
     * except Open.
     */
    public abstract void onItemMenuClick(MenuItem item, int position, FileInfo file);


    @Override
    public void onDragSelectionChanged(int start, int end, int count, int type) {
        // Only the start row is refreshed, and only for positions 0 through getItemCount() - 1.
        if (start >= 0 && start < getItemCount()) {
            notifyItemChanged(start);
        }
    }

    /**
     * Forcing selectAll to true makes toggleSelectAll take its clearing branch, so the selection
     * is empty and the flag false when the counts are reported below.
     */
    public void exitMultiMode() {
        multiMode = false;
        selectAll = true;
        toggleSelectAll();
        if (callback != null) {
            callback.onSelectionCountChanged(dataSource.getItems().size(), selectedItems.size(), getSelectedSize());
            callback.onExitMultiMode();
        }
    }


    /**
     * Reverse of selectAllItems: removes each selected file from the favorite store and clears its
     * flag, then hands back-press to the activity; context must be a MainActivity.
     */
    public void deselectAllItems() {
        for (int i = 0; i < selectedItems.size(); i++) {
            recycleBin.remove(selectedItems.valueAt(i).getPath(), true);
            selectedItems.valueAt(i).setFavorite(false);
        }
        ((MainActivity) context).onBackPressed();
        notifyDataSetChanged();
    }


    public final void hideSoftInput(View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isAllSelected() {
        return selectAll;
    }

    public void showMessage(String s) {
        FileShare.shareFiles(context, s);
    }

    /**
     * Scans from the top for the first row whose mimeType contains "audio" or equals "Music",
     * stores it as the cursor and returns it; with no match it returns the old cursor, which may
     * be null.
     */
    public final FileInfo findFirstAudio() {
        for (int i = 0; i < dataSource.getCount(); i++) {
            FileEntry entry = dataSource.getItem(i);
            if (entry instanceof FileInfo) {
                FileInfo fileInfo = (FileInfo) entry;
                if (fileInfo.mimeType != null && (fileInfo.mimeType.contains("audio") || TextUtils.equals("Music", fileInfo.mimeType))) {
                    lastMusic = fileInfo;
                    return lastMusic;
                }
            }
        }
        return lastMusic;
    }

    /**
     * Compares by identity, so after the list is reloaded with new FileInfo objects the old cursor
     * is not found and -1 comes back.
     */
    public final int indexOfItem(FileInfo fileInfo) {
        if (fileInfo == null) return -1;
        for (int i = 0; i < dataSource.getCount(); i++) {
            FileEntry entry = dataSource.getItem(i);
            if (entry == fileInfo) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks upward from the cursor to the nearest audio row and does not wrap: with audio at rows
     * 2 and 5 and the cursor on 5 it returns row 2, and called again it keeps returning row 2.
     */
    public FileInfo findPreviousAudio() {
        if (lastMusic == null) {
            return findFirstAudio();
        }
        int i = indexOfItem(lastMusic);
        // A cursor no longer in the list is returned unchanged rather than restarting from the
        // top.
        if (i == -1) return lastMusic;
        for (i--; i >= 0; i--) {
            FileEntry entry = dataSource.getItem(i);
            if (entry instanceof FileInfo) {
                FileInfo fileInfo = (FileInfo) entry;
                if (fileInfo.mimeType != null && (fileInfo.mimeType.contains("audio") || TextUtils.equals("Music", fileInfo.mimeType))) {
                    lastMusic = fileInfo;
                    return lastMusic;
                }
            }
        }
        return lastMusic;
    }

    /**
     * Mirror of findPreviousAudio, walking downward; past the last audio row it returns the
     * current cursor again.
     */
    public FileInfo findNextAudio() {
        if (lastMusic == null) {
            return findFirstAudio();
        }
        int i = indexOfItem(lastMusic);
        if (i == -1) return lastMusic;
        for (i += 1; i < dataSource.getCount(); i++) {
            FileEntry entry = dataSource.getItem(i);
            if (entry instanceof FileInfo) {
                FileInfo fileInfo = (FileInfo) entry;
                if (fileInfo.mimeType != null && (fileInfo.mimeType.contains("audio") || TextUtils.equals("Music", fileInfo.mimeType))) {
                    lastMusic = fileInfo;
                    return lastMusic;
                }
            }
        }
        return lastMusic;
    }

    /**
     * Result goes to the callback as the third count of onSelectionCountChanged, next to the total
     * row count and the number of selected entries.
     */
    public int getSelectedSize() {
        return FavorStates.favoriteStateOf(context, selectedItems);
    }

    public ArrayMap<String, FileInfo> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Menu resource inflated for the row popup; it must define the share, rename and compress
     * entries only where the lookups below do not check for null.
     */
    public abstract int getPopupMenuRes();

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The footer and normal rows, and a missing data source, all give an empty section name to
        // the fast scroller.
        if (dataSource == null) {
            return "";
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_TOP:
                return ((FileCategory) dataSource.getItem(position)).getTitle();
            case VIEW_TYPE_ITEM:
                return ((FileInfo) dataSource.getItem(position)).getName();
        }
        return "";
    }

    // 安装APK需要用户授予安装应用权限
    public final boolean checkInstallPermission() {
        // Without a MainActivity the check is skipped and installing may proceed; otherwise, when
        // the app may not request installs, the user is offered the unknown-sources settings page
        // and false stops this install attempt.
        if (mainActivity != null && !mainActivity.getPackageManager().canRequestPackageInstalls()) {
            TransferData.showDialog(mainActivity, com.fenvaro.tools.applock.R.string.install_permission, (dialogInterface, i) -> {
                Uri packageURI = Uri.parse("package:" + mainActivity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // The settings screen is opened for this package only, and the result arrives in
                // the activity under the request code given here.
                mainActivity.startActivityForResult(intent, 10086);
            });
            return false;
        }
        return true;
    }

    /**
     * Deletes every selected file off the main thread while a progress dialog counts them; the
     * selection must not change while it runs, since the loop reads it by index.
     */
    public class DeleteTask extends AsyncTask<String, Integer, Integer> {

        public double total;
        public MainActivity activity;
        public ProgressBar progressBar;
        public TextView progressText;
        public AlertDialog progressDialog;

        @Override
        public void onPreExecute() {
            // Paste mode is turned off first, so doInBackground stops early only if it is turned
            // on again during the run.
            activity = (MainActivity) context;
            activity.setPasteMode(false);
            // Total is held as a double so the percentage division in onProgressUpdate is not done
            // in integers.
            total = selectedItems.size();
            showProgressDialog();
            if (progressText != null) {
                progressText.setText(0 + "/" + (int) total);
            }
        }

        @Override
        public Integer doInBackground(String... paths) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (activity.isInPasteMode()) {
                    return null;
                }
                FileInfo fileInfo = selectedItems.valueAt(i);
                String f = fileInfo.getPath();
                // Recycle-bin rows keep the real file location in filePath, which replaces the
                // listed path for the SD check and the deletion below.
                if (fileInfo instanceof RecycleItem) {
                    RecycleItem recycleItem = (RecycleItem) fileInfo;
                    f = recycleItem.filePath;
                }
                new File(f).exists();
                // Progress is published before each file is handled, so with three files the
                // dialog shows 0/3, 1/3 and 2/3.
                publishProgress(i);
                if (paths[0].equals("true")) {
                    fileOps.moveToRecycleBin(activity, fileInfo);
                    continue;
                }
                SAFUtils safUtils = SAFUtils.INSTANCE;
                // Paths on the SD card are deleted through SAFUtils document access; all others go
                // through Util.deleteFile with the file's type.
                if (safUtils.isSdCardByPath(f)) {
                    ArrayList<String> paths2 = new ArrayList<String>();
                    paths2.add(f);
                    safUtils.deleteDocuments(context, paths2);
                } else {
                    Util.deleteFile(context, f, fileInfo.getType(), null);
                }
            }
            // Gives 0 only when exactly one file was selected and null otherwise, including an
            // early stop; the callback receives this value.
            if (selectedItems.size() == 1) {
                return 0;
            }
            return null;
        }

        @Override
        public void onPostExecute(Integer result) {
            // In multi-select mode the activity's back handling ends the mode; otherwise the
            // single-file selection is cleared here before the clip view is refreshed.
            if (multiMode) {
                activity.onBackPressed();
            } else {
                selectedItems.clear();
            }
            progressDialog.dismiss();
            activity.refreshClipView();
            if (callback != null) {
                callback.onDeleteFinished(result);
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // An empty progress call counts as 1.
            int progress = values.length > 0 ? values[0] : 1;
            // Percentage from the zero-based index: with 3 files, index 1 gives 1 / 3.0 * 100 =
            // 33.3, stored as 33.
            progressBar.setProgress((int) (progress / total * 100));
            progressText.setText(progress + "/" + (int) total);
        }

        /**
         * Built on the activity and not cancelable, so it stays up until onPostExecute dismisses
         * it.
         */
        public final void showProgressDialog() {
            progressDialog = new AlertDialog.Builder(activity).setTitle("Delete")
                    .setCancelable(false)
                    .create();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_waiting, null);
            progressBar = (ProgressBar) view.findViewById(com.quavitia.tools.file.share.R.id.progress);
            progressText = view.findViewById(R.id.progress_tv);
            progressBar.setMax(100);
            progressDialog.setView(view);
            progressDialog.show();
        }
    }

    /**
     * The click listeners go onto the phone and SD storage rows in storageView, not in the
     * inflated dialog view; the phone row passes false and the SD row passes true to
     * openStorageAndNotify.
     */
    public final View createFolderDialogView(final View view, final AlertDialog alertDialog) {

        Log.d("jdoe", "BaseAdapter setFloderView");
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_floder, null);
        RelativeLayout phoneNamettem = (RelativeLayout) storageView.findViewById(R.id.item_storage);
        RelativeLayout sdNamettem = (RelativeLayout) storageView.findViewById(R.id.item_storage_sd);
        phoneNamettem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openStorageAndNotify(context, false, false);
            }
        });

        sdNamettem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openStorageAndNotify(context, true, false);
            }
        });
        // The only button is a positive one labelled with the platform cancel text, which just
        // closes the dialog.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return dialogView;
    }

    /**
     * Shows the first selected file; a non-empty selection is required, and outside multi-select
     * the selection is cleared at once, since the file reference is already held.
     */
    public final View createDetailDialogView(View view, AlertDialog alertDialog) {
        FileInfo fileInfo = selectedItems.valueAt(0);
        if (!multiMode) {
            selectedItems.clear();
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_detail, null);
        // Each id names both a row in dialog_detail and the field fillDetailRow writes into it.
        int[] ids = {R.id.detail_name, R.id.detail_size, R.id.detail_position, R.id.detail_modifytime, R.id.detail_type};
        for (int i = 0; i < ids.length; i++) {
            fillDetailRow(dialogView, fileInfo, ids[i]);
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.dlg_ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return dialogView;
    }

    /**
     * Uses the layout's own confirm and cancel views instead of dialog buttons; the wording
     * changes with multi-select mode.
     */
    public final View createDeleteDialogView(View view, AlertDialog alertDialog) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.fm1_dialog_delete, null);
        final TextView textRecycle_bin_confirm = (TextView) dialogView.findViewById(R.id.delete_title);

        if (multiMode) {
            textRecycle_bin_confirm.setText("Are you sure to delete all selected files？?");
        } else {
            textRecycle_bin_confirm.setText("Are you sure to delete this file?");
        }

        final TextView tvRecycle_bin_confirm = (TextView) dialogView.findViewById(R.id.delete_recycle_btn);
        // Selected state stands in for a check box, and the text color marks whether the
        // recycle-bin option is on.
        tvRecycle_bin_confirm.setOnClickListener(v -> {
            tvRecycle_bin_confirm.setSelected(!tvRecycle_bin_confirm.isSelected());
            tvRecycle_bin_confirm.setTextColor(Color.parseColor(tvRecycle_bin_confirm.isSelected() ? "#222222" : "#666666"));
        });
        // Confirm passes the recycle-bin choice to startDelete and closes the dialog at once,
        // while the task shows its own progress dialog.
        dialogView.findViewById(R.id.confirm).setOnClickListener(v -> {
            startDelete(tvRecycle_bin_confirm.isSelected());
            alertDialog.dismiss();
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> alertDialog.dismiss());
        return dialogView;
    }

    /**
     * Fills one detail row chosen by view id; an id not listed below is set to an empty string.
     */
    public final void fillDetailRow(View view, FileInfo fileInfo, int viewId) {
        String content = "";
        switch (viewId) {
            case R.id.detail_name:
                content = fileInfo.getName();
                break;
            case R.id.detail_size:
                // Folder size needs a recursive walk, so it runs on a new thread and is posted
                // back to the view; until then the row shows the empty string set below.
                if (fileInfo.isDirectory()) {
                    final TextView sizeView = (TextView) view.findViewById(viewId);
                    new Thread(new Runnable() {
                        public void run() {
                            File file = new File(fileInfo.getPath());
                            long size = Util.getFolderSize(file);
                            final String sizeText = Util.formatFileSize(size);
                            sizeView.post(new Runnable() {
                                public void run() {
                                    sizeView.setText(sizeText);
                                }
                            });
                        }
                    }).start();
                } else {
                    content = Util.formatFileSize(fileInfo.getSize());
                }
                break;
            case R.id.detail_position:
                content = fileInfo.getPath();
                break;
            case R.id.detail_modifytime:
                // Modified times are stored in seconds and formatted from milliseconds, so 1,500
                // becomes 1,500,000.
                content = Util.formatTime(context, fileInfo.getModifiedTime() * 1000L);
                break;
            case R.id.detail_type:
                // Folders get a fixed label; files get the type Util.getFileType derives from the
                // name.
                content = fileInfo.isDirectory() ? "Floder" : Util.getFileType(fileInfo.getName());
                break;
        }
        ((TextView) view.findViewById(viewId)).setText(content);
    }

    /**
     * Builds the rename body for the first selected file; path and time are read before a
     * single-file selection is cleared, so the OK handler can use them after the map is empty.
     */
    @NonNull
    public final View createRenameDialogView(View dialogView, AlertDialog alertDialog) {
        FileInfo fileInfo = selectedItems.valueAt(0);
        String filePath = fileInfo.getPath();
        long modifiedTime = fileInfo.getModifiedTime();
        if (!multiMode) {
            selectedItems.clear();
        }
        View renameView = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        final EditText etName = renameView.findViewById(R.id.rename_etv);
        String fileName = Util.getFileName(filePath);
        fileName = Util.getEditableName(fileName);
        etName.setText(fileName);
        // The cursor is placed after the prefilled text so typing continues at its end.
        etName.setSelection(fileName.length());

        // Focus and keyboard are requested 200 ms later, after the dialog is on screen, since a
        // field not yet attached to a window would not take focus.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                etName.requestFocus();
                InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(etName, 1);
            }
        }, 200);
        alertDialog.setCancelable(true);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideSoftInput(etName);
                dialog.dismiss();
            }
        });
        // A trimmed empty name gets a toast and no rename; SD card paths are renamed through
        // FileNameHelper, all others through Util.renameFile.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                hideSoftInput(etName);
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    Util.showToast(context, context.getString(R.string.can_not_empty));
                } else {
                    File file;
                    if (SAFUtils.INSTANCE.isSdCardByPath(filePath)) {

                        try {
                            MainActivity mainActivity = (MainActivity) context;
                            file = FileNameHelper.INSTANCE.renameFile(mainActivity, filePath, name);
                            if (file != null) {
                                fileInfo.setPath(file.getPath());
                                fileInfo.setName(file.getName());
                                // File.lastModified is in milliseconds, so it is divided by 1000
                                // to match the seconds kept on FileInfo.
                                fileInfo.setModifiedTime(file.lastModified() / 1000L);
                                notifyDataSetChanged();
                                Util.showToast(context, context.getString(R.string.rename_success));
                            } else {
                                Util.showToast(context, context.getString(R.string.Mission_failed));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.showToast(context, context.getString(R.string.Mission_failed));
                        } finally {
                            // The finally block closes the dialog on success, on a null result and
                            // on an exception alike.
                            dialogInterface.dismiss();
                        }
                        return;
                    } else {
                        // On success the result holds the new path at index 0 and the new modified
                        // time, as a decimal string, at index 1.
                        String[] result = Util.renameFile(context, filePath, modifiedTime, name, fileInfo.getType());
                        if (result != null) {
                            String newPath = result[0];
                            fileInfo.setPath(newPath);
                            fileInfo.setName(Util.getFileName(newPath));
                            fileInfo.setModifiedTime(Long.parseLong(result[1]));
                            notifyDataSetChanged();
                            Util.showToast(context, context.getString(R.string.rename_success));
                            dialogInterface.dismiss();
                        } else {
                            Util.showToast(context, context.getString(R.string.Mission_failed));
                        }


                    }
                }
            }
        });
        return renameView;
    }

    public void setViewMode(int mode) {
        this.viewMode = mode;
    }

    public void setLongClickEnabled(boolean enable) {
        this.longClickEnabled = enable;
    }

    /**
     * Receives the inflated row menu and whether the file's path is in the favorite store.
     */
    public abstract void configurePopupMenu(PopupMenu menu, boolean isFavored);

    /**
     * Called when a tapped row is a directory on disk, with its path.
     */
    public abstract void openFolder(String filePath);

    /**
     * Only the types "Photo", "Video" and "Music" map to a MIME wildcard; any other type leaves
     * the string empty and nothing is launched.
     */
    public void openFileWith(FileInfo nextItem) {
        String type = "";
        if (nextItem.getType().equals("Photo")) {
            type = "image/*";                     //图片
        } else if (nextItem.getType().equals("Video")) {
            type = "video/*";                        //视频
        } else if (nextItem.getType().equals("Music")) {
            type = "audio/*";                        //音频
        }
        if (!type.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // The file is shared through the app's FileProvider with read permission granted to
            // the receiving app.
            Uri uri = FileProvider.getUriForFile(context, FileShare.fileProviderAuthority, new File(nextItem.getPath()));
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

    /**
     * Row holder for file entries; the row background takes both tap and long press, and the menu
     * button takes taps only.
     */
    public class FileItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public RelativeLayout itemBackground;
        public ImageView fileIcon;
        public ImageView favorIcon;
        public ImageView moreCheckbox;
        public TextView fileName;
        public TextView modifiedTime;
        public TextView fileSize;
        public ImageView menuCheckbox;

        public FileItemHolder(View itemView) {
            super(itemView);

            favorIcon = (ImageView) itemView.findViewById(R.id.favor);
            itemBackground = (RelativeLayout) itemView.findViewById(R.id.item_background);
            itemBackground.setOnClickListener(this);
            itemBackground.setOnLongClickListener(this);

            fileIcon = (ImageView) itemView.findViewById(R.id.iv_file_image_);
            fileName = (TextView) itemView.findViewById(R.id.tv_file_name_);
            modifiedTime = (TextView) itemView.findViewById(R.id.modified_time);
            fileSize = (TextView) itemView.findViewById(R.id.file_size);
            menuCheckbox = (ImageView) itemView.findViewById(R.id.file_checkbox_menu);
            moreCheckbox = (ImageView) itemView.findViewById(R.id.file_checkbox_more);
            menuCheckbox.setOnClickListener(this);

        }

        //点击list文件，popup显示的功能
        public final boolean handleMenuItem(final FileInfo fileInfo, MenuItem item) {
            // Every entry except Open puts the file into the selection first, so detail, rename
            // and delete dialogs find it at index 0.
            if (item.getItemId() != R.id.popup_Open) {
                selectedItems.put(fileInfo.getPath(), fileInfo);
            }
            onItemMenuClick(item, getAdapterPosition(), fileInfo);
            // Returns false whatever the entry, leaving the menu event marked as not consumed.
            return false;
        }

        @Override
        public void onClick(View v) {
            // Assumes the tapped position holds a file entry, since it casts to FileInfo without
            // checking.
            int pos = getAdapterPosition();
            final FileInfo nextItem = (FileInfo) dataSource.getItem(pos);
            if (v.getId() == R.id.item_background) {
                // In multi-select mode a tap flips the row's membership and clears the music
                // selection, passing null to the listener.
                if (multiMode) {
                    setItemSelected(!selectedItems.containsValue(nextItem), pos, nextItem);
                    if (musicListener != null) {
                        lastMusic = null;
                        musicListener.onMusicSelected(null);
                    }
                } else {
                    // Recycle-bin rows are handed to their own prepare step and are not added to
                    // recent files.
                    if (nextItem instanceof RecycleItem) {
                        RecycleItem recycleItem = (RecycleItem) nextItem;
                        recycleItem.prepare(context);
                        return;
                    }
                    recentStore.add(nextItem);
                    String path = nextItem.getPath();
                    try {
                        File file = new File(path);
                        // Checks in order: a directory on disk, then photo, music and video by
                        // mimeType or path category, then an .apk in the File category, and
                        // finally the generic opener.
                        if (file.isDirectory()) {
                            openFolder(path);
                        } else if (TextUtils.equals("Photo", nextItem.mimeType) || Util.getCategory(path).equals("Photo")) {
                            if (context instanceof Activity) {
                                GalleryLauncher.INSTANCE.openFile((Activity) context, nextItem);
                            }
                        } else if (TextUtils.equals("Music", nextItem.mimeType) || Util.getCategory(path).equals("Music")) {
                            if (musicListener != null) {
                                lastMusic = nextItem;
                                musicListener.onMusicSelected(lastMusic);
                            }
                        } else if (TextUtils.equals("Video", nextItem.mimeType)||Util.getCategory(path).equals("Video") ) {
                             if (context instanceof Activity) {
                                GalleryLauncher.INSTANCE.openFileForResult((Activity) context,0, nextItem);
                            }
                        } else if (Util.getCategory(path).equals("File") && extractExtension(path).equals(".apk")) {
                            // The install dialog opens only once the install permission check
                            // passes; otherwise the settings prompt is shown instead.
                            if (checkInstallPermission()) showInstallDialog(nextItem);
                        } else {
                            openFileSafely(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while opening is caught and only a failure toast is shown.
                        Util.showToast(context, context.getString(R.string.Mission_failed));
                    }
                }
            } else if (v.getId() == R.id.file_checkbox_menu && !multiMode) {
                // The row menu exists only outside multi-select mode, where the menu button is
                // visible.
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(nextItem, item));
                popupMenu.inflate(getPopupMenuRes());
                //不能分享的类型文件不用显示分享
                if (new File(nextItem.getPath()).isDirectory()) {
                    // Directories lose the share entry when the menu defines one.
                    if (popupMenu.getMenu().findItem(R.id.popup_Share) != null) {
                        popupMenu.getMenu().findItem(R.id.popup_Share).setVisible(false);
                    }

                }
                // Rows shown by RecycleBinAdapter lose the rename entry; the match is on the
                // simple class name.
                if (TextUtils.equals(FileListAdapter.this.getClass().getSimpleName(), RecycleBinAdapter.class.getSimpleName())) {
                    if (popupMenu.getMenu().findItem(R.id.popup_Rename) != null)
                        popupMenu.getMenu().findItem(R.id.popup_Rename).setVisible(false);
                }
                // Unlike the lookups above, this one is not null-checked, so the menu must contain
                // the compress entry in view mode 1.
                if (viewMode == 1) {
                    popupMenu.getMenu().findItem(R.id.popup_compress).setVisible(false);
                }
                // Subclasses adjust the menu after the built-in hiding, knowing whether the file
                // is already a favorite.
                configurePopupMenu(popupMenu, recycleBin.contains(nextItem.getPath()));
                MenuItem openItem = popupMenu.getMenu().findItem(R.id.popup_Open);
                // Without a playback checker the Open entry always reads as play.
                boolean isAudioPlaying = playChecker != null && playChecker.isPlaying(nextItem);
                if (openItem != null) {
                    openItem.setTitle(isAudioPlaying ? R.string.music_stop_ : R.string.music_play_);
                }
                popupMenu.show();
            }
        }

        /**
         * Updates the background and the path-keyed selection, redraws the row at the given
         * position, then reports the new counts and the change.
         */
        public final void setItemSelected(boolean selected, int itemViewType, FileInfo fileInfo) {
            itemBackground.setSelected(selected);
            if (selected) {//如果点击之后是选中事件选中部分
                selectedItems.put(fileInfo.getPath(), fileInfo);
            } else {//如果点击之后是没选中事件没选中部分
                selectedItems.remove(fileInfo.getPath());
            }
            //刷新当前点击的view
            notifyItemChanged(itemViewType);
            if (callback != null) {
                callback.onSelectionCountChanged(dataSource.getItems().size(), selectedItems.size(), getSelectedSize());
                callback.onSelectionChanged();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // With long press turned off, or when already in multi-select mode, nothing changes
            // and false is returned.
            if (!longClickEnabled) {
                return false;
            } else {
                int position = getAdapterPosition();
                final FileInfo nextItem = (FileInfo) dataSource.getItem(position);
                //进入多选模式
                if (!multiMode) {
                    // Enters multi-select and tells the activity, then starts a fresh selection
                    // holding only the pressed file.
                    multiMode = true;
                    MainActivity parent = (MainActivity) context;
                    //通知activity进入多选
                    parent.setMultiSelect(true);
                    selectedItems.clear();
                    //默认长按后就勾上了，所以这里把这个文件加入勾选文件列表selectedItems对象中；
                    selectedItems.put(nextItem.getPath(), nextItem);
                    //默认长按后就勾上item框， 在进行之后的判断
                    itemBackground.setSelected(true);
                    moreCheckbox.setSelected(true);
                    // setItemSelected puts the same path again, which keeps one entry, and sends
                    // the count update to the callback.
                    setItemSelected(true, position, nextItem);
                    // All rows are redrawn because every row switches from the menu button to the
                    // check box.
                    notifyDataSetChanged();
                    //广播多选状态
                    Intent intent = new Intent();
                    // The multi-select broadcast is limited to this app's package through
                    // setPackage.
                    intent.setAction("onMultiple");
                    intent.setPackage(FileManagerApp.getInstance().getPackageName());
                    parent.sendBroadcast(intent);
                    if (callback != null) {
                        callback.onEnterMultiMode();
                    }
                }
            }
            return false;
        }

        /**
         * A file with no activity able to open it produces a failure toast instead of an
         * exception.
         */
        public void openFileSafely(String filePath) {
            try {
                FileOpener.openFile(context, filePath);
            } catch (ActivityNotFoundException e) {
                e.toString();
                Util.showToast(context, context.getString(R.string.Mission_failed));
            }
        }
    }

    /**
     * Fills a file row: favorite icon, check box or menu button by mode, name, size or child
     * count, an icon chosen by kind, and the modified time.
     */
    @SuppressLint("SetTextI18n")
    public final void bindFileItem(final RecyclerView.ViewHolder vh, FileInfo fileInfo, int itemViewType) {
        File file = new File(fileInfo.getPath());
        boolean isDirectory = file.isDirectory();
        // Selection is checked by value, so a different FileInfo object with the same path does
        // not show as selected.
        boolean isSelectedFile = selectedItems.containsValue(fileInfo);
        String recyclePath = fileInfo.getPath();
        FileItemHolder viewHolder = (FileItemHolder) vh;

        // INVISIBLE rather than GONE keeps the row layout the same whether or not the file is a
        // favorite.
        viewHolder.favorIcon.setVisibility(recycleBin.contains(fileInfo.getPath()) ? View.VISIBLE : View.INVISIBLE);
        viewHolder.moreCheckbox.setVisibility(multiMode ? View.VISIBLE : View.GONE);
        viewHolder.moreCheckbox.setImageResource(isSelectedFile ? R.mipmap.hone_press_button07_on : R.mipmap.hone_press_button07);
        viewHolder.menuCheckbox.setVisibility(multiMode ? View.GONE : View.VISIBLE);
        viewHolder.itemBackground.setSelected(isSelectedFile);
        viewHolder.fileName.setText(Util.getFileName(recyclePath));
        if (fileInfo.isDirectory()) {
            // listFiles returns null when the directory cannot be read, which is shown as "0
            // items".
            if (file.listFiles() == null) {
                viewHolder.fileSize.setText("0 items");
            } else {
                viewHolder.fileSize.setText(file.listFiles().length + " items");
            }
        } else {
            viewHolder.fileSize.setText(Util.formatFileSize(fileInfo.getSize()));
        }
        // Recycle-bin rows load their thumbnail and icon from the stored file location, while the
        // name above still comes from the listed path.
        if (fileInfo instanceof RecycleItem) {
            RecycleItem cfItem = (RecycleItem) fileInfo;
            recyclePath = cfItem.filePath;
        }
        if (fileInfo.isDirectory()) { //文件夹
            viewHolder.fileIcon.setImageResource(R.mipmap.list_icon08);
        } else if (!fileInfo.isApk()) {
            // Photos and videos are loaded by Glide at 5% thumbnail size without the memory cache,
            // with a placeholder icon chosen by type.
            if ("Photo".equals(fileInfo.getType()) || TextUtils.equals("Video", fileInfo.mimeType)) {
                Glide.with(context).load(recyclePath)
                        .placeholder("Photo".equals(fileInfo.getType()) ? R.mipmap.list_icon01 : R.mipmap.list_icon03)
                        .thumbnail(0.05f).centerCrop().dontAnimate().skipMemoryCache(true).into(viewHolder.fileIcon);
            } else {
                Drawable icon = Util.getFileIcon(context, recyclePath);
                if (icon != null) viewHolder.fileIcon.setImageDrawable(icon);
                else viewHolder.fileIcon.setImageResource(R.mipmap.icon_default02);
            }
        } else { //apk 文件使用自己的图标
            // APK rows use the icon resource carried by the FileInfo, with a generic icon when
            // that resource is missing.
            try {
                viewHolder.fileIcon.setImageResource(fileInfo.getIconRes());
            } catch (Resources.NotFoundException e) {
                viewHolder.fileIcon.setImageResource(R.mipmap.lan_ic_file_unknow);
            }
        }
        if (isDirectory) {
            viewHolder.modifiedTime.setText("");
        } else {
            // A negative stored time is negated and used as milliseconds, while a positive one is
            // taken as seconds: -1500 shows 1500 ms, 1500 shows 1,500,000 ms.
            viewHolder.modifiedTime.setText(Util.formatTime(context, fileInfo.getModifiedTime() < 0 ? -fileInfo.getModifiedTime() : fileInfo.getModifiedTime() * 1000));
        }

    }

    /**
     * Header rows show the category title and its count in parentheses.
     */
    public final void bindTopItem(RecyclerView.ViewHolder vh, FileCategory fileCategory) {
        TopItemHolder topHolder = (TopItemHolder) vh;
        topHolder.fileTypeText.setText(fileCategory.getTitle());
        topHolder.fileCountText.setText("(" + fileCategory.getCount() + ")");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only header and file rows are bound; the footer and any normal-type row keep whatever
        // their holder holds.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_TOP:
                FileCategory fileCategory = (FileCategory) dataSource.getItem(position);
                bindTopItem(holder, fileCategory);
                break;
            case VIEW_TYPE_ITEM:
                FileInfo fileInfo = (FileInfo) dataSource.getItem(position);
                bindFileItem(holder, fileInfo, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders are chosen by the type from getItemViewType; the footer is a bare 168 dp spacer
        // wrapped in a TopItemHolder whose views are never bound.
        if (viewType == VIEW_TYPE_TOP) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_top, null);
            return new TopItemHolder(itemView);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_normal, null);
            return new FileItemHolder(itemView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = new View(parent.getContext());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(168)));
            return new TopItemHolder(itemView);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One more than the data count, for the footer, so an empty data source still shows one
        // row.
        return dataSource.getCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 列表末尾额外留出一个空白的底部条目
        if (position >= dataSource.getCount()) {
            return VIEW_TYPE_FOOTER;
        }
        // Categories become header rows and files become file rows; any other item type falls
        // through to VIEW_TYPE_NORMAL.
        FileEntry item = dataSource.getItem(position);
        if (item.getItemType() == FileEntry.TYPE_CATEGORY) {
            return VIEW_TYPE_TOP;
        }
        if (item.getItemType() == FileEntry.TYPE_FILE) {
            return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Holder for category header rows, also used for the footer spacer, where the lookups find
     * nothing.
     */
    public class TopItemHolder extends RecyclerView.ViewHolder {

        public RelativeLayout topBackground;
        public TextView fileTypeText;
        public TextView fileCountText;

        public TopItemHolder(View itemView) {
            super(itemView);
            topBackground = (RelativeLayout) itemView.findViewById(R.id.item_background);
            fileTypeText = (TextView) itemView.findViewById(R.id.file_type);
            fileCountText = (TextView) itemView.findViewById(R.id.file_count);
        }
    }

    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    /**
     * Maps an action code to its dialog body builder, each of which also installs the dialog's
     * buttons; any other code gives null.
     */
    @NonNull
    public final View createDialogView(AlertDialog dialog, int popupMenuId) {
        switch (popupMenuId) {
            case ACTION_DETAIL:
                return createDetailDialogView(null, dialog);
            case ACTION_RENAME:
                return createRenameDialogView(null, dialog);
            case ACTION_DELETE:
                return createDeleteDialogView(null, dialog);
            case ACTION_FOLDER:
                return createFolderDialogView(null, dialog);
        }
        return null;
    }

    /**
     * Sets only the flag, without changing the selection, so the next toggleSelectAll call goes
     * the way this value decides.
     */
    public void setAllSelected(boolean b) {
        selectAll = b;
    }
}
