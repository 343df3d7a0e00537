/*
 * Binds a list of FileInfo rows to a RecyclerView and runs the file actions offered on them:
 * opening, popup-menu commands, favorites, rename, detail and delete dialogs, and desktop
 * shortcuts. A long press enters select mode, after which taps toggle entries in selectedItems, a
 * map keyed by path that the dialogs, tasks and listener callbacks all read. Deleting and bulk
 * favoriting run in AsyncTasks that share totalCount, doneCount and one progress dialog built by
 * showWaitingDialog, and they finish through refreshAfterChange. The context must be a
 * MainActivity, and a FileListCallback must be set before selection or refresh paths run.
 * findNextAudio and findPreviousAudio step through items from lastAudioItem for music navigation.
 */
package file.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvaro.photos.gallery.CGallery;
import com.fenvaro.photos.gallery.data.ProgressCallback;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.saflib.SAFUtils;
import com.kx.tools.base.weight.DragSelectRecyclerView;
import com.kx.tools.base.weight.list.FastScrollRecyclerView;

import androidx.annotation.NonNull;

import media.saver.DbUtils;
import media.saver.FavoriteDbUtil;
import media.saver.FileScanner;
import callback.FileListCallback;

import filemanager.tools.fenvaro.net.filemanager.FileManagerApp;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileNameHelper;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileOpener;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare;
import filemanager.tools.fenvaro.net.filemanager.Utils.StorageAccessKt;
import filemanager.tools.fenvaro.net.filemanager.Utils.ThemeColors;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;
import filemanager.tools.fenvaro.net.filemanager.fragment.SeeCompressFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.StorageFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ActionKt;

import app.ui.GalleryLauncher;

import io.FileInfo;
import io.FileEntry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import media.scan.MediaQueryHelper;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * Both implemented interfaces are served near the end of the class, by onDragSelectionChanged for
 * drag selection and by getSectionName for the fast-scroll label.
 */
public class FileListAdapter2 extends RecyclerView.Adapter<FileListAdapter2.FileViewHolder>
        implements DragSelectRecyclerView.OnDragSelectedListener, FastScrollRecyclerView.SectionedAdapter {
    /**
     * The three MODE values are the actionType codes for showActionDialog; createDialogView
     * switches on the literals 0, 1 and 2, so renumbering these constants must be matched there.
     */
    public static final int MODE_DETAIL = 0;
    public static final int MODE_DELETE = 1;
    public static final int MODE_RENAME = 2;

    /**
     * Called without a null check by refreshAfterChange, setItemSelected, onLongClick and
     * toggleSelectAll, so it must be set through setSelectionListener before a row is selected or
     * an action finishes.
     */
    public FileListCallback selectionListener;

    /**
     * Keyed by Integer and filled only from outside this class; DeleteFromMapTask reads it as its
     * work list and leaves every entry in place when it is done.
     */
    public final ArrayMap<Integer, FileInfo> pendingItems;
    /**
     * Cursor for findNextAudio and findPreviousAudio; openItem sets it when a music row is opened
     * with a listener present, and it is looked up in items by identity.
     */
    public FileInfo lastAudioItem = null;

    /**
     * The static get, set and call helpers below give outside code access to instance fields and
     * private methods of the adapter passed in; each one only forwards to that adapter.
     */
    public static AlertDialog getProgressDialog(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.progressDialog;
    }

    public static Context getContext(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.context;
    }

    /**
     * Read in onCreateViewHolder to choose the grid layout and in onBindViewHolder to hide the
     * menu button, so changing it only affects holders created afterwards.
     */
    public boolean gridMode = false;
    /**
     * Paths of these MediaItems force matching rows to show as favorite in onBindViewHolder, even
     * when favoriteStore has no entry for them; updateData replaces the list only when given a
     * non-null one.
     */
    public List<MediaItem> ignoredFlag = new ArrayList<>();
    /**
     * When false, onLongClick ignores the press; openFolder and openCompressFolder also copy this
     * value into the fragments they open, so nested screens inherit it.
     */
    public boolean longPressEnabled = true;
    public static Unit getUnit() {
        return null;
    }
    public static ArrayMap getPendingItems(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.pendingItems;
    }

    /**
     * True while rows show checkboxes; outside it, single-item actions first clear selectedItems
     * so that the dialogs act on the tapped row alone.
     */
    public boolean selectMode;



    public static Unit getEmptyResult() {
        return null;
    }

    /**
     * Used only when above zero: openFolder then gives the new StorageFragment this value plus one
     * as backStackCount, together with retainFlag.
     */
    public int fragmentLevel = 0;
    public boolean sortable = true;

    public boolean retainFlag = false;
    public static MainActivity getActivity(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.activity;
    }

    /**
     * Flipped by toggleSelectAll, which decides from its current value whether to fill or empty
     * the selection.
     */
    public boolean selectAllFlag;


    /**
     * Sent with desktop shortcuts under the extra "issd" through getSdMode.
     */
    public boolean sdCardMode;

    public static double getTotalCount(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.totalCount;
    }

    public static ProgressBar getProgressBar(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.progressBar;
    }

    public static TextView getProgressText(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.progressText;
    }

    public static boolean isReadOnlyMode(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.readOnlyMode;
    }

    public static void setDoneCount(FileListAdapter2 fileListAdapter2, double d) {
        fileListAdapter2.doneCount = d;
    }

    public static void setTotalCount(FileListAdapter2 fileListAdapter2, double d) {
        fileListAdapter2.totalCount = d;
    }

    public static void callShowInstallDialog(FileListAdapter2 fileListAdapter2, FileInfo fileInfo) {
        fileListAdapter2.showInstallDialog(fileInfo);
    }

    public static void callRemoveFavorite(FileListAdapter2 fileListAdapter2, int position, FileInfo fileInfo) {
        fileListAdapter2.removeFavorite(position, fileInfo);
    }

    public static void callOpenFolder(FileListAdapter2 fileListAdapter2, String path) {
        fileListAdapter2.openFolder(path);
    }

    public static void callOpenCompressFolder(FileListAdapter2 fileListAdapter2, String path) {
        fileListAdapter2.openCompressFolder(path);
    }

    public static void callAddFavorite(FileListAdapter2 fileListAdapter2, int position, FileInfo fileInfo) {
        fileListAdapter2.addFavorite(position, fileInfo);
    }

    public static void callShowWaitingDialog(FileListAdapter2 fileListAdapter2, String title) {
        fileListAdapter2.showWaitingDialog(title);
    }

    public static void callAddToGallery(FileListAdapter2 fileListAdapter2, FileInfo fileInfo, Uri uri) {
        fileListAdapter2.addToGallery(fileInfo, uri);
    }

    public static void callShareFile(FileListAdapter2 fileListAdapter2, String path) {
        fileListAdapter2.shareFile(path);
    }

    public static void callOpenFile(FileListAdapter2 fileListAdapter2, FileInfo fileInfo) {
        fileListAdapter2.openFile(fileInfo);
    }

    public static String callGetExtension(FileListAdapter2 fileListAdapter2, String name) {
        return fileListAdapter2.getExtension(name);
    }

    /**
     * Has the DialogInterface.OnClickListener signature, so it can be passed as a method reference
     * for a button that only dismisses.
     */
    public static void dismissOnClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public boolean getSdMode() {
        return this.sdCardMode;
    }

    public static double getDoneCount(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.doneCount;
    }

    public static ArrayList getItems(FileListAdapter2 fileListAdapter2) {
        return fileListAdapter2.items;
    }

    /**
     * lastPosition and lastClickedItem are static, so all adapter instances share them; onClick
     * overwrites both on every tap that has a valid position.
     */
    public static void setLastPosition(int position) {
        lastPosition = position;
    }

    public static void setLastClickedItem(FileInfo fileInfo) {
        lastClickedItem = fileInfo;
    }

    public interface OnMusicSelectedListener {
        void onMusicSelected(FileInfo fileInfo);
    }

    public interface PlaybackChecker {
        boolean isPlaying(FileInfo fileInfo);
    }

    /**
     * Held by reference: updateData swaps in a new list, and addFileItem appends to whichever list
     * is current without notifying the adapter.
     */
    public ArrayList<FileInfo> items;


    public final Context context;


    public static int lastPosition;


    public static FileInfo lastClickedItem;

    /**
     * Set by the three-argument constructor; in this mode rows show neither checkbox nor menu
     * button, long press is ignored, and folders open in SeeCompressFragment.
     */
    public boolean readOnlyMode = false;


    public FileScanner fileOps;


    public FavoriteDbUtil favoriteStore;

    public FavoriteDbUtil historyStore;



    /**
     * removeTask, deleteTask and favoriteTask each hold the most recently started task of their
     * kind.
     */
    public DeleteFromMapTask removeTask;
    /**
     * renamePending, renamedPath and renamedModified carry a finished rename to the next bind of
     * the matching Photo or Video row, which then shows the in-memory favorite flag and resets all
     * three.
     */
    public boolean renamePending = false;
    public String renamedPath = "";
    public long renamedModified = 0;

    /**
     * Selection keyed by file path, so putting the same path twice keeps a single entry; the
     * detail, rename and SD-card checks read valueAt(0) as their target.
     */
    public ArrayMap<String, FileInfo> selectedItems;


    public DeleteSelectedTask deleteTask;

    public FavoriteSelectedTask favoriteTask;


    /**
     * Kept as doubles so the progress math divides in floating point: with ints, index 1 over a
     * total of 4 would give 0 instead of 0.25, and the bar would stay at 0 until the end.
     */
    public double totalCount;

    public double doneCount;

    /**
     * progressDialog, progressBar and progressText are replaced by each showWaitingDialog call and
     * shared by all three tasks, so only the latest progress dialog is tracked.
     */
    public AlertDialog progressDialog;

    public ProgressBar progressBar;

    public TextView progressText;

    public final MainActivity activity;

    /**
     * Optional; when null, opening a music row from openItem does nothing and lastAudioItem keeps
     * its value.
     */
    public OnMusicSelectedListener musicListener;

    /**
     * Optional; consulted only to title the popup's Open entry as stop or play for audio rows.
     */
    public PlaybackChecker playbackChecker;



    /**
     * The context must be a MainActivity: the cast on the last line throws ClassCastException
     * otherwise, after the other fields have already been assigned.
     */
    public FileListAdapter2(Context context, ArrayList<FileInfo> arrayList) {
        this.items = arrayList;
        this.context = context;

        // historyStore receives every item passed to openItem, while favoriteStore decides each
        // row's favorite icon and holds non-gallery favorites.
        fileOps = DbUtils.getFileScanner(context);
        favoriteStore = DbUtils.getFavoriteDbUtil(context);
        historyStore = DbUtils.getHistoryDbUtil(context);


        selectedItems = new ArrayMap<String, FileInfo>();
        pendingItems = new ArrayMap<Integer, FileInfo>();
        activity = (MainActivity) context;
    }


    /**
     * Delegates to the two-argument constructor first, so the MainActivity requirement applies
     * here as well.
     */
    public FileListAdapter2(Context context, ArrayList<FileInfo> arrayList, boolean readOnly) {
        this(context, arrayList);
        readOnlyMode = readOnly;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(FileViewHolder fileViewHolder, int position) {
        // contains is computed once by value and drives both the checkbox image and the selected
        // background further down.
        FileInfo fileInfo = items.get(position);
        boolean contains = selectedItems.containsValue(fileInfo);
        fileViewHolder.fileName.setText(fileInfo.getName());
        // isNotApk false marks an APK: its icon comes from Util.getThumbnail with icon_default02
        // as fallback, while other rows use iconRes, and photos load through Glide sized to
        // rv_item_img_width with iconRes as placeholder and icon_default01 on error.
        if (!fileInfo.isNotApk()) {
            Drawable thumbnail = Util.getThumbnail(context, fileInfo.getPath());
            if (thumbnail != null) {
                fileViewHolder.fileImage.setImageDrawable(thumbnail);
            } else {
                fileViewHolder.fileImage.setImageResource(R.mipmap.icon_default02);
            }
        } else {
            int iconRes = fileInfo.getIconRes();
            if (fileInfo.getCategory().equals("Photo")) {
                int dimension = (int) context.getResources().getDimension(R.dimen.rv_item_img_width);
                Glide.with(context).load(new File(fileInfo.getPath()))
                        .apply(new RequestOptions().override(dimension, dimension)).error(R.mipmap.icon_default01).placeholder(iconRes)
                        .dontAnimate().into(fileViewHolder.fileImage);
            } else {
                fileViewHolder.fileImage.setImageResource(iconRes);
            }
        }
        // The else branch runs only for a Photo or Video row while a rename is pending and the
        // row's path equals renamedPath or its lastModified equals renamedModified; every other
        // row rereads its favorite state from favoriteStore and from ignoredFlag.
        if (!(fileInfo.getCategory().equals("Photo") || fileInfo.getCategory().equals("Video")) || !renamePending || !(fileInfo.getPath().equals(renamedPath) || fileInfo.getLastModified() == renamedModified)) {
            boolean favorite = favoriteStore.contains(fileInfo.getPath());
            fileInfo.setFavorite(favorite);
            fileViewHolder.favorIcon.setVisibility(favorite ? View.VISIBLE : View.GONE);
            // A matching ignoredFlag path turns the favorite flag and icon on, on top of what
            // favoriteStore reported; an entry that does not match never turns them off.
            for (int i = 0; i < this.ignoredFlag.size(); i++) {
                MediaItem mediaItem = this.ignoredFlag.get(i);
                if (mediaItem.getPath() != null && mediaItem.getPath().equals(fileInfo.getPath())) {
                    fileInfo.setFavorite(true);
                    fileViewHolder.favorIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (fileInfo.isFavorite()) {
                fileViewHolder.favorIcon.setVisibility(View.VISIBLE);
            } else {
                fileViewHolder.favorIcon.setVisibility(View.GONE);
            }
            // Resetting the pending-rename state here means only the first matching bind after a
            // rename takes this branch.
            this.renamePending = false;
            this.renamedPath = "";
            this.renamedModified = 0;
        }


        // A new FileSizeTask starts on every bind, including rebinds from notifyItemChanged; the
        // size text is filled in when it finishes.
        new FileSizeTask(this,fileViewHolder, fileInfo).execute();


        //区分直接打开和归档进去打开不同的状态
        if (!readOnlyMode) {
            fileViewHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            fileViewHolder.menuButton.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        } else {

            fileViewHolder.checkBox.setVisibility(View.GONE);
            fileViewHolder.menuButton.setVisibility(View.GONE);
        }

        // Checked after the read-only branch, so grid mode hides the menu button even outside
        // read-only mode.
        if (gridMode) {
            fileViewHolder.menuButton.setVisibility(View.GONE);
        }

        fileViewHolder.checkBox.setImageResource(contains ? R.mipmap.hone_press_button07_on : R.mipmap.hone_press_button07);

        // The background shows selection only in select mode; otherwise a selected state left on a
        // recycled view is reset.
        if (selectMode) {
            fileViewHolder.itemBackground.setSelected(contains);
        } else {
            fileViewHolder.itemBackground.setSelected(false);
        }

        fileViewHolder.modifiedTime.setText(Util.formatTime(context, fileInfo.getLastModified()));
    }

    /**
     * Counts the entries under the item's path off the main thread and writes the result into the
     * holder's size text.
     */
    public static final class FileSizeTask extends AsyncTask<String, Void, Integer> {

        /**
         * Weak so a pending task does not keep the adapter alive; the holder and the item are held
         * strongly until the task ends.
         */
        public WeakReference<FileListAdapter2> adapterRef;


        public FileViewHolder holder;
        public FileInfo item;
        public FileSizeTask(FileListAdapter2 adapter,FileViewHolder fileViewHolder,FileInfo fileInfo) {
            this.adapterRef = new WeakReference<>(adapter);
            this.holder=fileViewHolder;
            this.item=fileInfo;


        }

        @Override
        public Integer doInBackground(String... params) {
            FileListAdapter2 adapter = adapterRef.get();
            // Gives 0 when the adapter has been collected; the child count is computed for files
            // too but shown only for directories.
            return adapter != null ? AppUtil.countChildren(adapter.context, item.getPath()) : 0;
        }

        @Override
        public void onPostExecute(Integer num) {
            super.onPostExecute(num);
            FileListAdapter2 adapter = adapterRef.get();
            // Skips the update when the adapter is gone; otherwise a directory shows, for example,
            // "12 items", and a file shows Util.formatSize of its stored size.
            if (adapter != null) {
                // 更新UI的代码
                holder.fileSize.setText(item.isDirectory() ? num + " items" : Util.formatSize(item.getSize()));
            }
        }
    }

    public ArrayList<FileInfo> getItemsList() {
        return items;
    }

    /**
     * Delegates to FavorStates.favoriteStateOf over the whole selection; the result is passed as
     * the third argument of onSelectionChanged.
     */
    public int getSelectedCount() {
        return FavorStates.favoriteStateOf(context, selectedItems);
    }

    public ArrayMap<String, FileInfo> getSelectedMap() {
        return selectedItems;
    }

    public boolean isSelectAll() {
        return selectAllFlag;
    }

    /**
     * Calls the activity hook and then the selection listener with a null result; both
     * refreshAfterAction and the end of every task come through here.
     */
    public void refreshAfterChange() {
        this.activity.onEmptyHookTwo();
        this.selectionListener.onActionDone(null);
    }

    public void refreshAfterAction() {
        refreshAfterChange();
    }

    /**
     * Replaces the list reference and rebinds every row; passing null for list keeps the previous
     * ignoredFlag.
     */
    public void updateData(ArrayList<FileInfo> arrayList, List<MediaItem> list) {
        items = arrayList;
        if (list != null) {
            ignoredFlag = list;
        }
        notifyDataSetChanged();
    }

    //设置模式
    public void setGridMode(boolean enabled) {
        gridMode = enabled;
    }

    //设置长按监听
    public void setLongPressEnabled(boolean enabled) {
        this.longPressEnabled = enabled;
    }

    public void setSelectionListener(FileListCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Works on the selection as it stands when the task runs; the empty string argument is not
     * read by FavoriteSelectedTask.
     */
    public void startFavoriteTask() {
        FavoriteSelectedTask favoriteSelectedTask = new FavoriteSelectedTask();
        this.favoriteTask = favoriteSelectedTask;
        favoriteSelectedTask.execute("");
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAllFlag = selectAll;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setSdMode(boolean bl) {
        sdCardMode = bl;
    }

    /**
     * Each holder listens for taps and long presses on its background and for taps on its menu
     * button; the checkbox image has no listener of its own.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View itemBackground;
        public ImageView fileImage;
        public ImageView favorIcon;
        public TextView fileName;
        public TextView modifiedTime;
        public TextView fileSize;
        public ImageView menuButton;
        public ImageView checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);

            itemBackground = itemView.findViewById(R.id.item_background);
            fileImage = (ImageView) itemView.findViewById(R.id.iv_file_image_);
            favorIcon = (ImageView) itemView.findViewById(R.id.favor);
            fileName = (TextView) itemView.findViewById(R.id.tv_file_name_);
            modifiedTime = (TextView) itemView.findViewById(R.id.modified_time);
            fileSize = (TextView) itemView.findViewById(R.id.file_size);
            menuButton = (ImageView) itemView.findViewById(R.id.file_checkbox_menu);
            checkBox = (ImageView) itemView.findViewById(R.id.file_checkbox_more);
            itemBackground.setOnClickListener(this);
            itemBackground.setOnLongClickListener(this);

            menuButton.setOnClickListener(this);

        }

        /**
         * Adds by path or removes by value, then rebinds the row and reports the total, selected
         * and getSelectedCount values to the listener.
         */
        private void setItemSelected(boolean isSelected, int position, FileInfo fileInfo) {
            itemBackground.setSelected(isSelected);
            if (isSelected) {
                selectedItems.put(fileInfo.getPath(), fileInfo);
            } else {
                // Removing through values() drops the entry whose value equals fileInfo, whatever
                // its key.
                selectedItems.values().remove(fileInfo);
            }
            notifyItemChanged(position);
            selectionListener.onSelectionChanged(items.size(), selectedItems.size(), getSelectedCount());
        }

        /**
         * Opens through FileOpener and turns a missing handler into a short error toast instead of
         * a crash.
         */
        private void openPathSafely(String path) {
            try {
                FileOpener.openFile(context, path);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, com.fenvaro.cleanmasterlibrary.R.string.error_reading, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 选择指定项并执行拷贝/剪切操作
         */
        public void selectAndOpenAt(int index, FileInfo fileInfo, int position) {
            // The selection is reset to this single item before the activity receives it, so
            // earlier picks are dropped; onMenuItemSelected passes index 1 for Copy and 2 for Cut,
            // and the listener is then notified through onSelectTarget.
            selectedItems.clear();
            selectedItems.put(fileInfo.getPath(), fileInfo);
            activity.copyClipItemsFromResult(selectedItems, index);
            selectionListener.onSelectTarget();
        }

        /**
         * 创建桌面快捷方式
         */

        public void createDesktopShortcut(String path) {
            //获取快捷方式管理器
            try {
                // The SDK level is read once and used below to pick the PendingIntent flag value,
                // which differs for level 31 and above.
                int sdkInt = Build.VERSION.SDK_INT;
                ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
                // Nothing happens when the shortcut service is missing or the launcher does not
                // support pinned shortcuts.
                if (shortcutManager != null) {
                    if (shortcutManager.isRequestPinShortcutSupported()) {
                        // The later setAction call makes "ACTION_DESKTOP" the final action; the
                        // intent reopens MainActivity in a new task with the sd-mode flag and the
                        // path as extras.
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchIntent.setAction(Intent.ACTION_VIEW);
                        launchIntent.setAction("ACTION_DESKTOP");
                        launchIntent.putExtra("issd", getSdMode());
                        launchIntent.putExtra("filename", path);
                        // The path doubles as the shortcut id, so a second request for the same
                        // path reuses that id; the label is the last path segment.
                        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, path)
                                .setIcon(Icon.createWithResource(context, R.mipmap.icon_fast))
                                .setShortLabel(new File(path).getName())
                                .setIntent(launchIntent);
                        ShortcutInfo shortcutInfo = builder.build();
                        try {
                            // The intent sender is passed to requestPinShortcut, which sends it to
                            // ShortcutReceiver once the shortcut is pinned; any failure only
                            // prints its trace.
                            Intent callbackIntent = new Intent(context, ShortcutReceiver.class);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, callbackIntent,
                                    sdkInt >= 31 ? 33554432 : 134217728);
                            shortcutManager.requestPinShortcut(
                                    shortcutInfo,
                                    pendingIntent.getIntentSender()
                            );
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        /**
         * Refreshes the size from disk for non-directories and records the item in history before
         * dispatching, so a history entry is written even when the path is neither a file nor a
         * directory.
         */
        public final void openItem(FileInfo fileInfo, String path) {
            File file = new File(path);
            if (!file.isDirectory()) {
                fileInfo.setSize(file.length());
            }
            historyStore.add(fileInfo);

            // Directories open as a new fragment on the back stack; read-only mode uses the
            // compressed-folder view instead of the storage view.
            if (file.isDirectory()) {
                if (readOnlyMode) {
                    openCompressFolder(path);
                } else {
                    openFolder(path);
                }
            } else if (file.isFile()) {
                // The category is taken from the path, not from fileInfo.getCategory(); photos and
                // videos open only from an Activity context, and videos open for a result with
                // request code 0.
                String category = Util.getCategory(path);
                if (category.equals("Photo")) {
                    Context context1 = context;
                    if (context1 instanceof Activity) {
                        GalleryLauncher.INSTANCE.openFile((Activity) context1, fileInfo);
                    }
                } else if (TextUtils.equals(category, "Music")) {
                    if (musicListener != null) {
                        lastAudioItem = fileInfo;
                        musicListener.onMusicSelected(fileInfo);
                    }
                } else if (category.equals("Video")) {

                    Context context1 = context;
                    if (context1 instanceof Activity) {
                        GalleryLauncher.INSTANCE.openFileForResult((Activity) context1, 0, fileInfo);
                    }
                } else {
                    // The APK check compares getExtension exactly with ".apk", so "app.apk" shows
                    // the install dialog while "app.APK" goes to openPathSafely.
                    if (Util.getCategory(path).equals("File") && getExtension(path).equals(".apk")) {
                        showInstallDialog(fileInfo);
                    } else {
                        openPathSafely(path);
                    }
                }
            }
        }

        /**
         * Outside select mode the selection becomes just this item, so the Delete, Detail and
         * Rename dialogs act on it; in select mode the item joins the existing picks. Returns
         * false in every case.
         */
        public final boolean onMenuItemSelected(FileInfo fileInfo, String path, int position, MenuItem menuItem) {
            if (!selectMode) {
                selectedItems.clear();
            }
            selectedItems.put(fileInfo.getPath(), fileInfo);
            switch (menuItem.getItemId()) {
                case R.id.popup_Cancel_favorites:
                    removeFavorite(position, fileInfo);
                    break;
                case R.id.popup_Copy:
                    // On Android 11 and later, Copy, Cut and Rename first need all-files access;
                    // without it only the permission request is shown and the action is dropped,
                    // so the user must choose it again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        Util.requestAllFilePermission((MainActivity) context);
                        break;
                    } else {
                        selectAndOpenAt(1, fileInfo, position);
                    }

                    break;
                case R.id.popup_Cut:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        Util.requestAllFilePermission((MainActivity) context);
                        break;
                    } else {
                        selectAndOpenAt(2, fileInfo, position);
                    }

                    break;
                case R.id.popup_Delete:
                    showActionDialog(context.getString(R.string.Delete), MODE_DELETE);
                    break;
                case R.id.popup_DeskTop:
                    createDesktopShortcut(fileInfo.getPath());
                    break;
                case R.id.popup_Detail:
                    showActionDialog(context.getString(R.string.Detail), MODE_DETAIL);
                    break;
                // Open and Share clear the selection afterwards, since no dialog reads it later.
                case R.id.popup_Open:
                    openItem(fileInfo, path);
                    selectedItems.clear();
                    break;
                case R.id.popup_Open_with:
                    openFile(fileInfo);
                    break;
                case R.id.popup_Rename:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        Util.requestAllFilePermission((MainActivity) context);
                        break;
                    } else {
                        showActionDialog(context.getString(R.string.Rename), MODE_RENAME);
                    }

                    break;
                case R.id.popup_Share:
                    shareFile(fileInfo.getPath());
                    selectedItems.clear();
                    break;
                case R.id.popup_favorites:
                    addFavorite(position, fileInfo);
                    break;
            }
            return false;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // -1 is RecyclerView's NO_POSITION, returned while the holder's position is not known;
            // the tap is ignored then.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == -1) {
                return;
            }
            FileInfo fileInfo = items.get(adapterPosition);
            lastPosition = adapterPosition;
            lastClickedItem = fileInfo;
            String path = fileInfo.getPath();
            int id = v.getId();
            if (id == R.id.item_background) {
                // In select mode a tap toggles the row; onMenuChanged runs only while fewer than
                // three items are selected, for example after going from three to two or from one
                // to two.
                if (selectMode) {
                    setItemSelected(!selectedItems.containsValue(fileInfo), adapterPosition, fileInfo);
                    if (selectedItems.size() < 3) {
                        selectionListener.onMenuChanged();

                    }
                } else {
                    // Outside select mode a tap clears any leftover selection and opens the item.
                    selectedItems.clear();
                    openItem(fileInfo, path);
                }
            } else if (v.getId() == R.id.file_checkbox_menu) {
                if (!selectMode) {
                    // The popup lambda captures adapterPosition, fileInfo and path as they were at
                    // tap time.
                    PopupMenu popup = new PopupMenu(context, v);

                    popup.setOnMenuItemClickListener(item -> {
                        return onMenuItemSelected(fileInfo, path, adapterPosition, item);
                    });

                    if (new File(fileInfo.getPath()).isDirectory()) {
                        MenuItem findItem = popup.getMenu().findItem(R.id.popup_Share);
                        if (findItem != null) {
                            findItem.setVisible(false);
                        }
                    }
                    popup.inflate(R.menu.floder);

                    // Entries are shown per item: the desktop shortcut only for directories, Share
                    // only for non-directories, add or cancel favorite by the current flag, and
                    // Open with only for Photo, Video and Music.
                    popup.getMenu().findItem(R.id.popup_DeskTop).setVisible(fileInfo.isDirectory());
                    boolean favoriteState = fileInfo.isFavorite();
                    popup.getMenu().findItem(R.id.popup_favorites).setVisible(!favoriteState);
                    popup.getMenu().findItem(R.id.popup_Cancel_favorites).setVisible(favoriteState);
                    popup.getMenu().findItem(R.id.popup_Share).setVisible(!fileInfo.isDirectory());
                    popup.getMenu().findItem(R.id.popup_Open_with).setVisible(fileInfo.getCategory().equals("Photo") || fileInfo.getCategory().equals("Video") || fileInfo.getCategory().equals("Music"));
                    MenuItem findItem3 = popup.getMenu().findItem(R.id.popup_Open);
                    if (findItem3 != null) {
                        // For audio rows the Open entry reads stop when playbackChecker reports
                        // this item as playing and play otherwise, including when no checker is
                        // set.
                        if (TextUtils.equals("Music", Util.getCategory(path)) || fileInfo.category.contains("audio")) {
                            findItem3.setTitle(
                                    playbackChecker != null && playbackChecker.isPlaying(fileInfo)
                                            ? R.string.music_stop_
                                            : R.string.music_play_
                            );
                        } else {
                            findItem3.setTitle(R.string.Open);
                        }
                    }
                    popup.show();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Long press does nothing in read-only mode, when disabled, for an unbound holder or
            // when already in select mode; returning false leaves the press unhandled.
            if (readOnlyMode || !longPressEnabled) {
                return false;
            }
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return false;
            }
            FileInfo fileInfo = items.get(adapterPosition);
            if (selectMode) {
                return false;
            }
            // Entering select mode selects only the pressed item and rebinds every row so all of
            // them show checkboxes.
            selectMode = true;
            activity.setMultiSelect(true);
            selectedItems.clear();
            selectedItems.put(fileInfo.getPath(), fileInfo);
            itemBackground.setSelected(true);
            checkBox.setSelected(true);
            notifyDataSetChanged();
            // The "onMultiple" broadcast is limited to this app's own package through setPackage.
            Intent intent = new Intent();
            intent.setAction("onMultiple");
            activity.sendBroadcast(intent.setPackage(FileManagerApp.getInstance().getPackageName()));
            selectionListener.onAdapterUpdated();
            selectionListener.onSelectionChanged(items.size(), selectedItems.size(), getSelectedCount());
            // Returning true consumes the press so no click follows it.
            return true;
        }
    }

    /**
     * Recomputes the size, clears the flag, then removes the item from both the gallery favorites
     * and favoriteStore before rebinding the row, notifying the activity and refreshing.
     */
    public final void removeFavorite(int position, FileInfo fileInfo) {
        if (!selectMode) { // 在非选择模式下，操作单个收藏项
            selectedItems.clear();
        }
        File file = new File(fileInfo.getPath());
        fileInfo.setSize(file.isDirectory() ? Util.getFolderSize(new File(fileInfo.getPath())) : file.length());
        fileInfo.setFavorite(false);
        cancelFavoriteGallery(fileInfo);
        favoriteStore.remove(fileInfo.getPath(), true);
        notifyItemChanged(position);
        ActionKt.notifyFavoriteRemoved(activity);
        refreshAfterChange();
    }

    /**
     * Photos and videos with a resolved media URI go to the gallery favorites through addToGallery
     * instead of favoriteStore; every other item, including a photo without a URI, is stored in
     * favoriteStore.
     */
    public final void addFavorite(int position, FileInfo fileInfo) {
        if (!selectMode) { // 在非选择模式下，操作单个收藏项
            selectedItems.clear();
        }
        File file = new File(fileInfo.getPath());
        fileInfo.setSize(file.isDirectory() ? Util.getFolderSize(new File(fileInfo.getPath())) : file.length());
        fileInfo.setFavorite(true);
        Uri mediaUri = Util.getMediaUri(context, fileInfo.getPath(), fileInfo.category);
        if (mediaUri != null && ("Photo".equals(fileInfo.category) || "Video".equals(fileInfo.category))) {
            addToGallery(fileInfo, mediaUri);
        } else {
            favoriteStore.add(fileInfo);
        }
        notifyItemChanged(position);
        ActionKt.notifyFavoriteAdded(activity);
        refreshAfterChange();
    }

    /**
     * Inflates with a null parent, so the parent does not apply the root's layout attributes;
     * gridMode at creation time picks between the list and grid layouts.
     */
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_floder, null);
        if (gridMode) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_floder_grid, null);
        }
        return new FileViewHolder(inflate);
    }

    /**
     * Compares the text after the last dot exactly, so "a.zip" is true, "a.ZIP" and "a.tar.gz" are
     * false, and a path without a dot is false.
     */
    public final boolean isArchive(FileInfo fileInfo) {
        int lastIndexOf = fileInfo.getPath().lastIndexOf(".");
        if (lastIndexOf != -1) {
            String substring = fileInfo.getPath().substring(lastIndexOf);
            if (substring.equals(".7z") || substring.equals(".zip") || substring.equals(".rar") || substring.equals(".jar")) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Flips the recycle-bin option and shows the matching title: delete_warning_r_rb when checked,
     * delete_title when not.
     */
    private static void toggleRecycleOption(AppCompatCheckedTextView appCompatCheckedTextView, TextView textView, View view) {
        appCompatCheckedTextView.toggle();
        if (appCompatCheckedTextView.isChecked()) {
            textView.setText(R.string.delete_warning_r_rb);
        } else {
            textView.setText(R.string.delete_title);
        }
    }

    @Override
    public void onDragSelectionChanged(int start, int end, int count, int prevStart) {
        // Rebinds only the start row, and only when it lies inside the list.
        if (start >= 0 && start < getItemCount()) {
            notifyItemChanged(start);
        }
    }

    /**
     * Only Photo or Video items with a non-null URI are sent to CGallery.addToFavorite; any other
     * call does nothing.
     */
    public final void addToGallery(FileInfo fileInfo, Uri uri) {

        if (("Photo".equals(fileInfo.category) || "Video".equals(fileInfo.category)) && uri != null) {
            List arrayList = new ArrayList();
            arrayList.add(uri);
            Log.d("devtag", "mediaUri is " + uri);
            CGallery.addToFavorite(context, arrayList, new ProgressCallback() {
                @Override
                public void onStep(int i) {

                }

                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onComplete() {
                    if (arrayList.size() > 0) {
                        // The refresh is posted to the main looper, so it runs on the UI thread
                        // whichever thread calls onComplete.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("devtag", "处理完一个");
                                FileListAdapter2.this.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Removal counterpart of addToGallery: only Photo or Video items with a resolved media URI
     * reach CGallery, and completion only logs, leaving the UI refresh to the caller.
     */
    private void cancelFavoriteGallery(FileInfo fileInfo) {
        if ("Photo".equals(fileInfo.category) || "Video".equals(fileInfo.category)) {
            Uri mediaUri = Util.getMediaUri(context, fileInfo.getPath(), fileInfo.category);
            if (mediaUri != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(mediaUri);

                Log.d("devtag", "取消收藏mediaUri is " + mediaUri);
                CGallery.cancelFavoriteItems(context, arrayList, new ProgressCallback() {
                    @Override
                    public void onStep(int i) {

                    }

                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("devtag", "取消收藏处理完一个");

                    }
                });
            }
        }
    }

    /**
     * The install button dismisses the dialog and hands the APK path to FileOpener; a missing
     * handler is caught and ignored.
     */
    private void showInstallDialog(FileInfo fileInfo) {
        Log.d("devtag", "AnZhuangShiJian storage");
        new AlertDialog.Builder(context).setTitle(com.kx.tools.base.R.string.install1).setMessage(com.kx.tools.base.R.string.install2).setPositiveButton(com.kx.tools.base.R.string.install, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    FileOpener.openFile(context, fileInfo.getPath());
                } catch (ActivityNotFoundException e) {
                    e.toString();
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Adds a StorageFragment for path on top of content_container and onto the back stack, then
     * tells the activity its back-stack count grew.
     */
    public final void openFolder(String path) {
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        StorageFragment storageFragment = new StorageFragment();
        storageFragment.longPressEnabled = this.longPressEnabled;
        int level = this.fragmentLevel;
        // Nested levels carry depth and retainFlag: with fragmentLevel 2 the new fragment gets
        // backStackCount 3; at level 0 neither is set.
        if (level > 0) {
            storageFragment.backStackCount = level + 1;
            storageFragment.retainFlag = this.retainFlag;
        }
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        storageFragment.setArguments(bundle);
        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the cost that the transaction may not survive a restore.
        transaction.add(R.id.content_container, storageFragment, "STORAGE_FRAG").addToBackStack(null).commitAllowingStateLoss();
        this.activity.incrementBackStack();
    }

    /**
     * Increments the activity's back-stack count before the transaction and reuses the
     * "STORAGE_FRAG" tag; commit() here throws if the activity state has already been saved.
     */
    public final void openCompressFolder(String path) {
        this.activity.incrementBackStack();
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        SeeCompressFragment seeCompressFragment = new SeeCompressFragment();
        seeCompressFragment.longPressEnabled = this.longPressEnabled;
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        seeCompressFragment.setArguments(bundle);
        transaction.add(R.id.content_container, seeCompressFragment, "STORAGE_FRAG").addToBackStack(null).commit();
    }

    private void shareFile(String fpath) {
        FileShare.shareFiles(context, fpath);
    }

    /**
     * Only Photo, Video and Music get a MIME type; any other category leaves it empty and nothing
     * is launched. The file is exposed through the FileProvider authority with read permission
     * granted, and any failure shows an error toast.
     */
    private void openFile(FileInfo fileInfo) {
        try {
            String mimeType = "";
            if (fileInfo.getCategory().equals("Photo")) {
                mimeType = "image/*";
            } else if (fileInfo.getCategory().equals("Video")) {
                mimeType = "video/*";
            } else if (fileInfo.getCategory().equals("Music")) {
                mimeType = "audio/*";
            }
            if (!mimeType.isEmpty()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri parse = FileProvider.getUriForFile(context, FileShare.fileProviderAuthority, new File(fileInfo.getPath()));
                intent.setDataAndType(parse, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(context, com.fenvaro.cleanmasterlibrary.R.string.error_reading, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private String getFileName(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        if (lastIndexOf != -1) {
            return path.substring(lastIndexOf);
        }
        return path;
    }

    /**
     * Scans forward from lastAudioItem for the next row whose category contains "audio" or equals
     * "Music", without wrap-around: with rows A(music), B, C(music), starting at A returns C, and
     * starting at C returns C again.
     */
    public FileInfo findNextAudio() {
        if (lastAudioItem == null) {
            lastAudioItem = findFirstAudio();
            return lastAudioItem;
        }

        // A lastAudioItem that is no longer in items, for example after updateData brought new
        // objects, is returned unchanged.
        int nextPosition = indexOfItem(lastAudioItem);
        if (nextPosition == -1) {
            return lastAudioItem;
        }

        while (true) {
            nextPosition++;
            if (nextPosition >= items.size()) {
                break;
            }
            FileInfo nextFileInfo = items.get(nextPosition);
            String contentType = nextFileInfo.category;
            if (contentType != null && (contentType.contains("audio") || TextUtils.equals("Music", nextFileInfo.category))) {
                lastAudioItem = nextFileInfo;
                return lastAudioItem;
            }
        }
        return lastAudioItem;
    }

    /**
     * Same search as findNextAudio but backward; at the first audio row it returns that row again.
     */
    public FileInfo findPreviousAudio() {
        if (lastAudioItem == null) {
            lastAudioItem = findFirstAudio();
            return lastAudioItem;
        }

        int prevPosition = indexOfItem(lastAudioItem);
        if (prevPosition == -1) {
            return lastAudioItem;
        }

        while (true) {
            prevPosition--;
            if (prevPosition < 0) {
                break;
            }
            FileInfo prevFileInfo = items.get(prevPosition);
            String contentType = prevFileInfo.category;
            if (contentType != null && (contentType.contains("audio") || TextUtils.equals("Music", prevFileInfo.category))) {
                lastAudioItem = prevFileInfo;
                return lastAudioItem;
            }
        }
        return lastAudioItem;
    }

    /**
     * Reached only when lastAudioItem is null, so with no audio rows it returns null.
     */
    private FileInfo findFirstAudio() {
        for (int i = 0; i < items.size(); i++) {
            FileInfo fileInfo = items.get(i);
            if (fileInfo.category != null && (fileInfo.category.contains("audio") || TextUtils.equals("Music", fileInfo.category))) {
                lastAudioItem = fileInfo;
                return lastAudioItem;
            }
        }
        return lastAudioItem;
    }

    /**
     * Matches by identity, not equals, so an equal but distinct FileInfo is not found.
     */
    private int indexOfItem(FileInfo targetItem) {
        if (targetItem == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == targetItem) {
                return i;
            }
        }
        return -1;
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {

        dialogInterface.dismiss();
    }

    /**
     * Selecting all adds every row whose getItemType is TYPE_FILE, keyed by path, while clearing
     * empties the whole selection; every row is rebound either way.
     */
    public void toggleSelectAll() {

        if (selectAllFlag) {
            selectAllFlag = false;

            selectedItems.clear();

        } else {
            selectAllFlag = true;
            for (int i = 0; i < getItemCount(); i++) {
                FileEntry fileItem = items.get(i);
                if (fileItem.getItemType() == FileEntry.TYPE_FILE && !selectedItems.containsKey(i)) {
                    FileInfo fileInfo = (FileInfo) fileItem;
                    selectedItems.put(fileInfo.getPath(), fileInfo);
                }
            }
        }
        notifyDataSetChanged();
        selectionListener.onMenuChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(items.size(), selectedItems.size(), getSelectedCount());
        }
    }

    public void showDetail() {
        showActionDialog(context.getString(R.string.Detail), MODE_DETAIL);
    }

    public void deleteSelected() {
        showActionDialog(context.getString(R.string.Delete), MODE_DELETE);
    }

    public void renameSelected() {
        showActionDialog(context.getString(R.string.Rename), MODE_RENAME);
    }

    /**
     * Removes each selected entry from favoriteStore and the gallery and clears its flag, then
     * calls onBackPressed and refreshes; the selection map itself is not cleared here.
     */
    public void unfavoriteSelected() {
        for (int size = 0; size < selectedItems.size(); size++) {
            favoriteStore.remove(selectedItems.valueAt(size).getPath(), true);
            cancelFavoriteGallery(selectedItems.valueAt(size));
            selectedItems.valueAt(size).setFavorite(false);
        }
        MainActivity mainActivity = (MainActivity) context;
        ActionKt.notifyFavoriteRemoved(mainActivity);
        mainActivity.onBackPressed();
        notifyDataSetChanged();
        refreshAfterChange();
    }

    /**
     * Delete and Rename on an SD-card path first need SAF permission for the first selected item;
     * when it is missing, the request is started and the call ends, so the user has to repeat the
     * action.
     */
    public void showActionDialog(String dialogTitle, int actionType) {
        if ((MODE_DELETE == actionType || MODE_RENAME == actionType) && selectedItems.size() > 0) {
            FileInfo firstSelectedItem = selectedItems.valueAt(0);
            // Check for SD card restriction
            if (SAFUtils.INSTANCE.isSdCardByPath(firstSelectedItem.getPath())) {
                MainActivity mainActivity = (MainActivity) context;
                SAFUtils safUtils = SAFUtils.INSTANCE;
                if (!safUtils.hasPermission(firstSelectedItem.getPath(), context)) {
                    safUtils.requestPermission(mainActivity, firstSelectedItem.getPath());
                    return;
                }
            }
        }

        // Delete also needs all-files access on Android 11 and later, then
        // StorageAccessKt.hasStorageAccess over every selected item; when that returns false no
        // dialog is shown here.
        if (MODE_DELETE == actionType) {
            // Check for managing all files (Android 11+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                Util.requestAllFilePermission((MainActivity) context);
                return;
            }

            if (StorageAccessKt.hasStorageAccess(context, selectedItems.values().toArray(new FileInfo[0]))) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_delete_dialog_fl,  null, false);
                AppCompatCheckedTextView deleteToRecyclerBinCheckedTextView = dialogView.findViewById(R.id.ctv_recycle_bin);
                TextView dialogTitleTextView = dialogView.findViewById(com.fenvaro.cleanmasterlibrary.R.id.dialog_title);
                dialogTitleTextView.setText(R.string.delete_title);

                // OK starts DeleteSelectedTask with the checkbox state as the recycle-bin choice;
                // cancel goes through DismissDialogButtonListener.
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true).setPositiveButton(R.string.ok,
                        (dialogInterface, i) -> onRecycleConfirm(deleteToRecyclerBinCheckedTextView,dialogInterface,i)
                        ).setNegativeButton(
                        R.string.cancel,new DismissDialogButtonListener(0)
                        ).create();
                dialog.setView(dialogView);
                // Clicking the checkbox row toggles it and swaps the title text through
                // toggleRecycleOption.
                deleteToRecyclerBinCheckedTextView.setOnClickListener(v -> toggleRecycleOption(deleteToRecyclerBinCheckedTextView,dialogTitleTextView,v));
                dialog.show();
            }
        } else {
            Log.d("devtag", "弹窗");
            // Detail and Rename build their content and buttons in createDialogView; the dialog
            // starts non-cancelable, though the rename view makes it cancelable.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(dialogTitle).setCancelable(false).create();
            dialog.setView(createDialogView(dialog, actionType));
            // The dialog buttons exist only once the dialog is shown, so their colour is set in
            // onShow. BUTTON_POSITIVE is the button given the OK label and BUTTON_NEGATIVE the
            // cancel one.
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
     * Reads the checkbox before dismissing and passes it as toRecycleBin.
     */
    private void onRecycleConfirm(AppCompatCheckedTextView checkedTextView, DialogInterface dialog, int which) {
        startDeleteTask(checkedTextView.isChecked());
        dialog.dismiss();

    }


    @NonNull
    private View createDialogView(AlertDialog dialog, int type) {
        // Cases 0, 1 and 2 are MODE_DETAIL, MODE_DELETE and MODE_RENAME; each builder also
        // installs its own buttons or click listeners on the dialog.
        View view = null;
        switch (type) {
            case 0:
                view = createDetailDialogView(null, dialog);
                break;
            case 1:

                view = createDeleteDialogView(null, dialog);
                break;
            case 2:
                view = createRenameDialogView(null, dialog);
                break;
        }
        return view;
    }

    @NonNull
    private View createRenameDialogView(View view, AlertDialog dialog) {
        // The target is the first selected item; its row is found by identity, keeping the last
        // match, and stays 0 when the item is not in items, so row 0 is the one rebound after the
        // rename.
        final FileInfo selectedFile = selectedItems.valueAt(0);
        int selectedPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == selectedFile) {
                selectedPosition = i;

            }
        }
        // The old path and modified time are captured before the selection may be cleared, because
        // the OK handler runs later.
        String oldPath = selectedFile.getPath();
        long oldModified = selectedFile.getLastModified();
        final int finalPosition = selectedPosition;
        if (!selectMode) { // 非选择模式下清空选中集合（避免残留）
            selectedItems.clear();
        }
        view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        EditText editText = (EditText) view.findViewById(R.id.rename_etv);
        // Files show Util.toDisplayName of the name without extension; directories show the plain
        // name without extension.
        String nameWithoutExtension = Util.getNameWithoutExtension(oldPath);
        String displayName = Util.toDisplayName(nameWithoutExtension);
        boolean isDirectory = selectedFile.isDirectory();
        if (isDirectory) {
            displayName = Util.getNameWithoutExtension(oldPath);
        }
        editText.setText(displayName);
        editText.setSelection(displayName.length());


        // The 200 ms post runs after showActionDialog has called dialog.show(), so the EditText
        // takes focus and the soft keyboard opens on a visible window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);

        dialog.setCancelable(true);
        dialog.setButton(-2, this.context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(-1, this.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A blank name after trimming only shows can_not_empty; otherwise SD-card paths
                // rename through FileNameHelper and other paths through Util.renameWithPaths.
                String newName = editText.getText().toString().trim();
                if (!newName.isEmpty()) {
                    if (SAFUtils.INSTANCE.isSdCardByPath(oldPath)) {
                        try {
                            MainActivity mainActivity = (MainActivity) FileListAdapter2.this.context;
                            FileNameHelper fileNameHelper = FileNameHelper.INSTANCE;
                            File renamedFile = fileNameHelper.renameFile(mainActivity, oldPath, newName);
                            // A null result means the rename failed; on success the path, name and
                            // modified time are all copied from the renamed file, and any
                            // exception shows Mission_failed.
                            if (renamedFile != null) {

                                selectedFile.setPath(renamedFile.getPath());
                                selectedFile.setName(renamedFile.getName());
                                selectedFile.setLastModified(renamedFile.lastModified());
                                notifyItemChanged(finalPosition);
                                Util.showToast(FileListAdapter2.this.context,  FileListAdapter2.this.context.getString(R.string.rename_success));

                            } else {
                                Util.showToast(FileListAdapter2.this.context,  FileListAdapter2.this.context.getString(R.string.Mission_failed));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.showToast(FileListAdapter2.this.context,  FileListAdapter2.this.context.getString(R.string.Mission_failed));
                        } finally {
                            dialog.dismiss();
                        }
                    } else {
                        // renameWithPaths returns null on failure; on success paths[0] becomes the
                        // item's new path and also renamedPath, so the next bind of this Photo or
                        // Video row takes the branch that shows its in-memory favorite flag.
                        String[] paths = Util.renameWithPaths(FileListAdapter2.this.context, oldPath, oldModified, newName, selectedFile.getCategory());
                        if (paths != null) {

                            selectedFile.setPath(paths[0]);
                            FileListAdapter2.this.renamePending = true;
                            FileListAdapter2.this.renamedPath = paths[0];
                            selectedFile.setName(new File(paths[0]).getName());
                            notifyItemChanged(finalPosition);
                            Util.showToast(FileListAdapter2.this.context,  FileListAdapter2.this.context.getString(R.string.rename_success));

                            dialog.dismiss();
                        } else {
                            Util.showToast(FileListAdapter2.this.context,  FileListAdapter2.this.context.getString(R.string.Mission_failed));
                        }
                    }
                } else {
                    Util.showToast(FileListAdapter2.this.context,  FileListAdapter2.this.context.getString(R.string.can_not_empty));
                }
            }
        });
        return view;
    }

    /**
     * Builds a delete view with its own confirm and cancel controls; the recycle option is kept as
     * the selected state of delete_recycle_btn rather than a checkbox.
     */
    private View createDeleteDialogView(View inflate, AlertDialog alertDialog) {
        final TextView textView;

            View view= LayoutInflater.from(context).inflate(R.layout.fm1_dialog_delete, null);
            ((TextView) view.findViewById(R.id.delete_title)).setText(R.string.delete_title);
            textView = (TextView) view.findViewById(R.id.delete_recycle_btn);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelectedStyle(textView,view);
                }
            });
            view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteConfirm(textView,alertDialog,view);
                }
            });
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            return view;



    }

    /**
     * Starts the delete with the recycle option's selected state, then dismisses.
     */
    private void onDeleteConfirm(TextView textView, AlertDialog alertDialog, View view) {
        startDeleteTask(textView.isSelected());
        alertDialog.dismiss();
    }


    /**
     * Flips the selected state and sets a darker text color when selected and a lighter one when
     * not.
     */
    private static void toggleSelectedStyle(TextView view, View view2) {
        view.setSelected(!view.isSelected());
        view.setTextColor(Color.parseColor(view.isSelected() ? "#222222" : "#666666"));
    }


    private View createDetailDialogView(
            View v,

            AlertDialog dialog
    ) {

        // The target is read before the selection is cleared outside select mode, so the detail
        // view still has it.
        final FileInfo fileInfo = selectedItems.valueAt(0);
        boolean bl2 = selectMode;
        if (!bl2) {
            selectedItems.clear();
        }
        v = LayoutInflater.from(context).inflate(R.layout.dialog_detail, null);
        // Each id is filled by bindDetailRow, which chooses the value from the id.
        int[] textViewsId = new int[]{
                R.id.detail_name,
                R.id.detail_size,
                R.id.detail_position,
                R.id.detail_modifytime,
                R.id.detail_type};

        for (int j = 0; j < textViewsId.length; ++j) {

            bindDetailRow(v, fileInfo, textViewsId[j]);
        }
        dialog.setButton(
                -1,
                this.context.getString(R.string.dlg_ok),
                new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which
                    ) {
                        dialog.dismiss();

                    }
                }


        );
        return v;
    }

    /**
     * Size goes through Util.getFolderSize on the path; type is the fixed label for directories
     * and Util.getFileExtension of the name otherwise.
     */
    private void bindDetailRow(View view, FileInfo fileInfo, int key) {
        String value = "";
        switch (key) {
            case R.id.detail_modifytime:
                value = Util.formatTime(context, fileInfo.getLastModified());
                break;
            case R.id.detail_name:
                value = fileInfo.getName();
                break;
            case R.id.detail_position:
                value = fileInfo.getPath();
                break;
            case R.id.detail_size:
                String path = fileInfo.getPath();
                File file = new File(path);
                long number = Util.getFolderSize(file);
                value = Util.formatSize(number);
                break;
            case R.id.detail_type:

                if (fileInfo.isDirectory()) {
                    value = "Floder";

                } else {
                    value = Util.getFileExtension(fileInfo.getName());
                }
                break;
        }
        ((TextView) view.findViewById(key)).setText(value);
    }

    /**
     * Returns the text from the last dot, dot included, or the whole input when there is none:
     * "a.tar.gz" gives ".gz" and "README" gives "README".
     */
    public final String getExtension(String name) {
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex != -1) {
            return name.substring(dotIndex);
        }
        return name;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        ArrayList<FileInfo> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    @NonNull
    public String getSectionName(int position) {
        String name = "";
        if (this.items == null) {
            return name;
        }
        name = this.items.get(position).getName();
        // Label for the fast-scroll bubble: a null list gives an empty string, names longer than 8
        // characters are cut to their first 7, so "holiday-photo.jpg" shows "holiday", and shorter
        // names appear whole.
        if (name.length() > 8) {
            name = name.substring(0, 7);
        }
        return name;
    }

    /**
     * Builds a FileInfo for file and appends it to the end of items without notifying, so the
     * caller must refresh the adapter; ignored paths are skipped, and a NullPointerException only
     * prints its trace.
     */
    public void addFileItem(File file) {
        try {
            // The path map is loaded again on every call; a path present in it sets marked.
            Map<String, FileInfo> brandMap = MediaQueryHelper.loadPathMap((MainActivity) context);
            if (!FileScanner.isIgnored(file.getAbsolutePath())) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.name = file.getName();
                fileInfo.path = file.getPath();
                fileInfo.setLastModified(file.lastModified());
                fileInfo.category = Util.getCategory(file.getPath());

                // Util.getFileExtension is compared with "apk" without a dot, unlike getExtension,
                // which keeps the dot.
                if (Util.getFileExtension(file.getPath()).equals("apk")) {
                    fileInfo.notApk = false;
                } else {
                    fileInfo.notApk = true;
                }
                if (file.isDirectory()) {
                    fileInfo.iconRes = R.mipmap.list_icon08;
                } else {
                    fileInfo.iconRes = MediaQueryHelper.getIconRes(file.getPath());
                }


                if (brandMap.containsKey(file.getPath())) {
                    fileInfo.marked = true;
                } else {
                    fileInfo.marked = false;
                }
                if (file.isDirectory()) {
                    fileInfo.isDirectory = true;
                    items.add(fileInfo);
                } else {
                    fileInfo.isDirectory = false;
                    items.add(fileInfo);
                }

            }
        } catch (NullPointerException  e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new non-cancelable dialog and replaces progressDialog, progressBar and
     * progressText; the bar runs from 0 to 100.
     */
    public final void showWaitingDialog(String title) {
        AlertDialog create = new AlertDialog.Builder(context).setTitle(title).setCancelable(false).create();
        progressDialog = create;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_waiting, null);
        progressBar = (ProgressBar) view.findViewById(com.quavitia.tools.file.share.R.id.progress);
        progressText = (TextView) view.findViewById(R.id.progress_tv);
        progressBar.setMax(100);

        progressDialog.setView(view);
        progressDialog.show();
    }

    /**
     * Deletes the selected items in the background while the shared progress dialog shows index
     * over totalCount; params[0] of "true" sends files to the recycle bin through fileOps.
     */
    public class DeleteSelectedTask extends AsyncTask<String, Integer, String> {
        public int deletedCount = 0;

        /**
         * A cancelled run closes the dialog and refreshes without a toast and without clearing the
         * selection.
         */
        @Override
        public void onCancelled(String result) {
            super.onCancelled(result);

            progressDialog.dismiss();
            if (selectMode) {
                FileListAdapter2.this.activity.onBackPressed();
            }

            refreshAfterChange();
            notifyDataSetChanged();
        }

        /**
         * Shows the success toast when at least one item was counted as deleted; the selection is
         * cleared only on this path.
         */
        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            if (selectMode) {
                FileListAdapter2.this.activity.onBackPressed();
            }

            if (deletedCount > 0) {
                Toast.makeText(AbstractApplication.getApplication(), R.string.fenvaro_video_delete_successfully, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AbstractApplication.getApplication(), R.string.fenvaro_video_delete_failed, Toast.LENGTH_SHORT).show();
            }

            selectedItems.clear();
            refreshAfterChange();
        }

        @Override
        public void onPreExecute() {

            // Paste mode is switched off here so that turning it back on later makes
            // doInBackground stop early.
            totalCount = selectedItems.size();
            doneCount = 0;
            activity.setPasteMode(false);
            showWaitingDialog(activity.getString(com.kx.tools.base.R.string.delete));
            if (progressText != null) {
                progressText.setText(((int) doneCount) + "/" + ((int) totalCount));
            }
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            try {
                // Percent is the reported index over totalCount: with 4 selected, index 2 gives 50
                // and index 4 gives 100.
                int intValue = numArr.length > 0 ? numArr[0].intValue() : 1;
                int percent = (int) ((intValue / totalCount) * 100.0d);
                progressBar.setProgress(percent);
                progressText.setText(intValue + "/" + ((int) totalCount));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }


        @Override
        public String doInBackground(String... params) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (activity.isInPasteMode()) {
                    return null;
                }
                FileInfo fileInfo = selectedItems.valueAt(i);
                String path = fileInfo.getPath();
                File file = new File(path);

                // Missing files are skipped entirely: nothing is deleted, counted or reported for
                // them.
                if (file.exists()) {
                    if (file.isDirectory()) {
                        // doneCount adds the file-item count of a directory or 1 for a file; the
                        // progress bar uses the loop index instead.
                        doneCount += Util.countFileItems(file);
                    } else {
                        doneCount += 1;
                    }
                    // Recycle-bin mode counts a success from fileOps.removeFileItem and also
                    // deletes SD-card paths through SAF; plain mode counts SD-card deletions
                    // without checking a result and other paths by Util.deleteFile's return value.
                    if (params[0].equals("true")) {
                        fileInfo.setSize(file.isDirectory() ? Util.getFolderSize(file) : file.length());
                        if (fileOps.removeFileItem(context, fileInfo)) {
                            deletedCount++;
                        }

                        if (SAFUtils.INSTANCE.isSdCardByPath( fileInfo.getPath())) {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(fileInfo.getPath());
                            SAFUtils safUtils = SAFUtils.INSTANCE;
                            safUtils.deleteDocuments(context,paths);
                        }
                    } else {

                        if (SAFUtils.INSTANCE.isSdCardByPath( fileInfo.getPath())) {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(fileInfo.getPath());
                            SAFUtils safUtils = SAFUtils.INSTANCE;
                            safUtils.deleteDocuments(context,paths);
                            deletedCount++;
                        } else {
                            if (Util.deleteFile(context, fileInfo.getPath(), fileInfo.getCategory(), null)) deletedCount++;
                        }
                    }
                    publishProgress(i + 1);
                }
            }
            return null;
        }
    }

    /**
     * Marks each selected item favorite in the background, with the same split as addFavorite
     * between gallery favorites and favoriteStore, and one progress step per item.
     */
    public class FavoriteSelectedTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPostExecute(String result) {
            // Any exception from dismissing the dialog only prints its trace; the rest of the
            // finish still runs.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectMode) {
                activity.onBackPressed();
            }
            ActionKt.notifyFavoriteAdded(activity);
            notifyDataSetChanged();


            refreshAfterChange();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // here totalCount counts finished items and doneCount holds the total
            totalCount = 0;
            doneCount = selectedItems.size();
            activity.setPasteMode(false);
            showWaitingDialog(activity.getString(R.string.favorite));
            if (progressText != null) {
                progressText.setText(((int) totalCount) + "/" + ((int) doneCount));
            }
        }

        @Override
        public void onProgressUpdate(Void... voidArr) {
            super.onProgressUpdate(voidArr);
            FileListAdapter2 fileListAdapter2 = FileListAdapter2.this;
            // Each step increments totalCount before dividing: with 3 selected, the bar shows 33,
            // 66 and 100.
            fileListAdapter2.progressBar.setProgress((int) ((fileListAdapter2.totalCount += 1.0) / fileListAdapter2.doneCount * 100.0d));
            FileListAdapter2 fileListAdapter22 = FileListAdapter2.this;
            fileListAdapter22.progressText.setText(((int) fileListAdapter22.totalCount) + "/" + ((int) fileListAdapter22.doneCount));
        }


        @Override
        public String doInBackground(String... params) {
            for (int i = 0; i < selectedItems.size(); i++) {
                FileInfo fileInfo = selectedItems.valueAt(i);
                File file = new File(fileInfo.getPath());

                fileInfo.setSize(file.isDirectory() ? Util.getFolderSize(file) : file.length());
                fileInfo.setFavorite(true);
                Uri mediaUri = Util.getMediaUri(context, fileInfo.getPath(), fileInfo.category);
                if (mediaUri != null && ("Photo".equals(fileInfo.category) || "Video".equals(fileInfo.category))) {
                    // addToGallery is called from the background thread here; its completion posts
                    // the list refresh to the main looper.
                    addToGallery(fileInfo, mediaUri);
                } else {
                    favoriteStore.add(fileInfo);
                }
                publishProgress();
            }
            return null;
        }
    }

    /**
     * Deletes the entries of pendingItems. Its progress total is taken from pendingItems.
     */
    public class DeleteFromMapTask extends AsyncTask<String, Integer, String> {
        /**
         * Exceptions in the cancel and finish handlers only print their trace.
         */
        @Override
        public void onCancelled(String result) {
            super.onCancelled(result);
            try {
                progressDialog.dismiss();
                if (selectMode) {
                    activity.onBackPressed();
                }

                refreshAfterChange();
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPostExecute(String result) {
            try {
                progressDialog.dismiss();
                if (selectMode) {
                    activity.onBackPressed();
                }

                refreshAfterChange();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPreExecute() {
            totalCount = pendingItems.size();
            doneCount = 0;
            activity.setPasteMode(false);
            showWaitingDialog(activity.getString(com.kx.tools.base.R.string.delete));
            if (progressText != null) {
                progressText.setText(((int) doneCount) + "/" + ((int) totalCount));
            }
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            // Same percent math as DeleteSelectedTask: with 5 pending entries, index 1 gives 20.
            int intValue = numArr.length > 0 ? numArr[0].intValue() : 1;
            int percent = (int) ((intValue / totalCount) * 100.0d);
            progressBar.setProgress(percent);
            progressText.setText(intValue + "/" + ((int) totalCount));
        }


        @Override
        public String doInBackground(String... params) {
            // Unlike DeleteSelectedTask, every entry is deleted and reported even when the file no
            // longer exists; the exists check only feeds doneCount.
            for (int i = 0; i < pendingItems.size(); i++) {
                if (activity.isInPasteMode()) {
                    return null;
                }
                FileInfo fileInfo = pendingItems.valueAt(i);
                String path = fileInfo.getPath();
                File file = new File(path);

                if (file.exists()) {
                    if (file.isDirectory()) {
                        doneCount += Util.countFileItems(file);
                    } else {
                        doneCount += 1;
                    }

                }


                if (params[0].equals("true")) {
                    fileInfo.setSize(file.isDirectory() ? Util.getFolderSize(file) : file.length());
                    fileOps.removeFileItem(context, fileInfo);
                } else {
                    Util.deleteFile(context, fileInfo.getPath(), fileInfo.getCategory(), null);
                }
                publishProgress(i + 1);

            }
            return null;
        }
    }

    /**
     * The recycle choice travels as the string "true" or "false", which doInBackground compares
     * with params[0].
     */
    public void startDeleteTask(boolean toRecycleBin) {
        DeleteSelectedTask deleteSelectedTask = new DeleteSelectedTask();
        this.deleteTask = deleteSelectedTask;
        String[] params = new String[1];
        params[0] = toRecycleBin ? "true" : "false";
        deleteSelectedTask.execute(params);
    }


    /**
     * Always passes "false", so pending entries go through Util.deleteFile rather than the recycle
     * bin.
     */
    public void startRemoveTask() {
        DeleteFromMapTask deleteFromMapTask = new DeleteFromMapTask();
        this.removeTask = deleteFromMapTask;
        String[] params = new String[1];
        params[0] = "false";
        deleteFromMapTask.execute(params);
    }

    /**
     * Setting selectAllFlag to true before toggleSelectAll makes it take the clearing branch, so
     * the selection is emptied and every row rebound before the listener hears of the exit.
     */
    public void exitMultiMode() {

        selectMode = false;
        selectAllFlag = true;
        toggleSelectAll();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(items.size(), selectedItems.size(), getSelectedCount());
            selectionListener.onExitMultiSelect();
        }

    }

    /**
     * The selection is copied into a new map before it reaches the activity, so clearing
     * selectedItems on exit leaves the clip intact; type is passed through as in selectAndOpenAt.
     */
    public void copyItems(int type) {

        ArrayMap<String, FileInfo> dataList = new ArrayMap<>();
        dataList.putAll((java.util.Map<String, FileInfo>) selectedItems);
        activity.copyClipItemsFromResult(dataList, type);
        Util.showToast(context, context.getString(R.string.itemcopy));
        if (selectMode) {
            // Leaving select mode also tells the activity that multi-select is off.
            exitMultiMode();
            activity.setMultiSelect(false);
            selectMode = false;
        }


    }
}
