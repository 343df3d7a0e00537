/*
 * Shows one directory of the primary or removable storage as a list or grid, with a breadcrumb
 * path bar, name search, sorting, multi-select file actions and a mode where the folder serves as
 * a paste destination. LoadFilesTask lists and sorts currentPath on a background thread and hands
 * the result to FileListAdapter2, while PasteTask copies or moves clipboard entries into
 * currentPath behind a progress dialog that counts files. Breadcrumb taps open a prefix of the
 * path as a new StorageFragment added to the back stack, and returnToSource and
 * popStorageFragments pop them again, at most MainActivity.tempIndex times. Multi-select, paste
 * mode, lastPath and tempIndex live on MainActivity, and AppState LiveData carries storage-removal
 * and paste-state events; together they decide which toolbar menu and bottom bar are shown.
 * onCreate resolves the path, onCreateView builds the views, breadcrumb and adapter, and
 * onViewCreated registers the receivers and observers and starts the first load.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.saflib.SAFUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavitia.tools.locallan.data.PathItem;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import filemanager.tools.fenvaro.net.filemanager.FileManagerApp;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppState;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare;
import filemanager.tools.fenvaro.net.filemanager.Utils.GalleryApiUtils;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs;
import filemanager.tools.fenvaro.net.filemanager.Utils.ThemeColors;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ActionKt;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ApkPaperFragment;

import filemanager.media.ClipBoard;
import filemanager.media.ClipItem;
import filemanager.media.FileNameUtils;
import filemanager.media.SearchUtils;

import io.FileInfo;

import file.adapter.FileListAdapter2;
import file.adapter.PathAdapter;

import callback.FileListCallback;
import app.util.billing.GiftHelper;
import app.storage.CacheDirs;
import app.ui.AdBanners;
import app.ui.MusicPlayerController;
import kotlin.jvm.functions.Function0;
import ui.sort.SortDialog;
import media.scan.MediaQueryHelper;
import logging.LogHelper;
import media.saver.DbUtils;
import media.saver.FavoriteDbUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Implements FileListCallback so the adapter can report selection changes, finished actions, menu
 * changes and paste-target selection back to this fragment.
 */
public class StorageFragment extends Fragment implements FileListCallback {

    public RecyclerView pathRecycler;
    public PathAdapter pathAdapter;
    /**
     * Favorite gallery items loaded alongside each directory listing and passed together with the
     * file list to adapter.updateData.
     */
    public List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Becomes true in onCreate for any path outside "/storage/emulated/0"; it picks storage path
     * index 1 over 0 and switches the toolbar title to the SD card string.
     */
    public boolean isSdCard = false;
    /**
     * Directory shown here, taken from the "path" argument or else from the first or second
     * storage path; pastes, new folders and the subdirectory check all target it.
     */
    public String currentPath;
    /**
     * Set by initToolbar from isReadableDir(rootPath); paste-mode UI (bottom paste bar, paste
     * breadcrumb, clip view refresh) is only used when it is true.
     */
    public boolean isReadable = true;
    /**
     * After initToolbar this equals currentPath whenever a path was given, so the breadcrumb is
     * split from it and loadBanner compares it with the primary storage root.
     */
    public String rootPath = "";
    public boolean isSortable = true;
    public RecyclerView recyclerView;
    /**
     * Replaced by each LoadFilesTask run and filtered by search; its size is also the scroll
     * target after a paste.
     */
    public ArrayList<FileInfo> fileList;
    public ImageView addFolderView;
    public FrameLayout bottomFrame;
    public BottomNavigationView bottomNav;
    public RelativeLayout emptyDataView;
    public RelativeLayout emptySearchView;
    public TextView emptyDataText;
    public TextView emptySearchText;
    public Toolbar toolbar;
    /**
     * True while this fragment is a paste destination; it changes the toolbar title, navigation
     * icon, bottom menu, breadcrumb and what the home button does.
     */
    public boolean isFromPaste = false;
    /**
     * Path of a folder just created here; the next load scrolls the list to it and clears it.
     */
    public String pendingPath;
    public BroadcastReceiver receiver;
    public View bottomDivider;
    /**
     * Nesting depth passed on by openPathLevel; above zero, the home button returns through
     * returnToSource instead of the activity back press.
     */
    public int backStackCount = 0;
    public boolean longPressEnabled = true;
    public boolean retainFlag = false;
    public boolean isPendingRefresh = false;

    public MusicPlayerController selectionController;
    public MainActivity mainActivity;
    public FileListAdapter2 adapter;
    public LinearLayout adContainer;
    /**
     * Non-empty segments of rootPath, one PathItem of type -1 each, shown as the breadcrumb
     * outside paste mode.
     */
    public ArrayList<PathItem> pathSegments;
    public GiftSwitchView giftView;
    /**
     * Used as the bottom bar listener only in multi-select mode, so a bottom tap goes through the
     * same switch as a toolbar item.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener;

    /**
     * Most recently started paste; a new paste replaces the reference without touching the earlier
     * task.
     */
    public PasteTask pasteTask;

    public StorageFragment() {
        // Returning true marks the tapped bottom item as handled so it is displayed selected.
        bottomNavListener = item -> {
            onOptionsItemSelected(item);
            return true;
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Every created instance raises tempIndex by one, and returnToSource and
        // popStorageFragments use it as the upper bound of their pop loops.
        mainActivity = (MainActivity) getActivity();
        if(mainActivity!=null){
            mainActivity.tempIndex++;
        }
        if (getArguments() != null) {
            currentPath = getArguments().getString("path");

        }
        // isSdCard can already be true here because openPathLevel calls setSdCard before the
        // fragment is added; then the second storage path is used if one exists.
        if(currentPath == null){
            try {
                if (isSdCard && AppUtil.storageHelper.getStoragePaths().length > 1) {
                    currentPath =  AppUtil.storageHelper.getStoragePaths()[1];
                }else {
                    currentPath =  AppUtil.storageHelper.getStoragePaths()[0];
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.d("jdoe",""+"setpath发生错误:"+e.getMessage());
            }
        }
        if(!TextUtils.isEmpty(currentPath)) {

            // Any resolved path that does not begin with the primary emulated root is treated as a
            // removable card, which later picks the SD title and the second storage path.
            if (!currentPath.startsWith("/storage/emulated/0")) {
                isSdCard = true;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Read up front because the paste title below is "Cut to" when the clip view is visible
        // and "Copy to" otherwise.
        boolean isClip = mainActivity.isClipVisible();

        if (!mainActivity.isMultiSelect()) {
            inflater.inflate(R.menu.menu_storage, menu);

            MenuItem gitfItem = menu.findItem(R.id.ml_menu_gift);
            MenuItem sortItem = menu.findItem(R.id.main_rv_type);
            updateViewTypeIcon(sortItem);
            // The gift item is shown only while the gift is enabled and not yet shown; the gift
            // view is inflated once, bound to this fragment's lifecycle and released in onDestroy.
            if(GiftHelper.isGiftEnabled(mainActivity)&&!GiftHelper.isGiftShown()) {
                gitfItem.setVisible(true);
                if(giftView == null) {
                    giftView = (GiftSwitchView) LayoutInflater.from(mainActivity).inflate(R.layout.layout_toolbar_gift_item, null).findViewById(R.id.iv_gift_cover);
                    giftView.bindLifecycle(getLifecycle());
                }

                GiftHelper.bindGiftView(mainActivity, gitfItem, giftView);
            }else{
                gitfItem.setVisible(false);
            }


            // Paste mode needs a readable directory; then the breadcrumb gets the extra root entry
            // from showPastePath, otherwise the plain segments are restored and scrolled to the
            // deepest one.
            boolean isPastMode = isFromPaste && isReadable;
            if(isPastMode) {
                Log.d("jdoe","处于复制状态");
                showPastePath();
            }else{
                pathAdapter.setData(pathSegments);
                pathRecycler.scrollToPosition(pathAdapter.getItemCount() - 1);
            }

            toolbar.setTitle(isPastMode ? (isClip?getString(R.string.Cut_to):getString(R.string.Copy_to)): isSdCard? getString(R.string.storage_sd): getString(R.string.storage));

            final MenuItem  item = menu.findItem(R.id.main_search);
            final SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("Search");

            // Filtering runs on every text change, so submitting only clears focus to hide the
            // keyboard.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String newText) {
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    search(newText);
                    return false;
                }

            });

            searchView.setSubmitButtonEnabled(false);


            // Reload the full list when the search view collapses
            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {

                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // search ignores an empty query, so collapsing the search view is what brings
                    // back the full list, by reloading it from disk.
                    loadFiles();
                    return true;
                }
            });


            if(getActivity()!=null) {
                SearchUtils.tintSearchCursor(getActivity(), searchView);
            }
        } else {
            // In multi-select mode only the select-all and cancel-all menu is inflated; search,
            // sort and paste items are absent.
            inflateMultiMenu(inflater, menu);
        }


        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio preview when the fragment leaves the foreground; the player itself is
        // released only in onDestroyView.
        if (selectionController != null) {
            selectionController.pausePlayback();
        }

        FragmentActivity activity = getActivity();
        if(activity instanceof  MainActivity){
            ((MainActivity) activity).refreshClipBoard();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Order matters: initViews creates the path adapter and recycler that initToolbar fills,
        // and initAdapter needs recyclerView; fileList is still null on first creation and data
        // arrives later through updateData.
        View rootView = inflater.inflate(R.layout.layout_storage_fragment, container, false);

        initViews(rootView);

        initToolbar(toolbar);

        initAdapter();

        // Resets the activity's multi-select flag and the title before any selection can exist.
        onExitMultiSelect();


        // Runs after initToolbar so rootPath is already set when the banner check compares it.
        loadBanner();

        return rootView;
    }



    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomNav = view.findViewById(R.id.bnv_when_select_fm_);
        bottomFrame = view.findViewById(R.id.fl_bottom_em_);
        bottomDivider = view.findViewById(R.id.v_bottom_em_);
        // 1 is the Material labeled visibility mode, so every bottom item shows its label; passing
        // the literal is why WrongConstant is suppressed.
        bottomNav.setLabelVisibilityMode(1);
        // Puts the bottom bar into its default state; outside paste and multi-select mode this
        // hides it.
        updateBottomMenu(0, 1);

        // The inline player's next and previous buttons step through the audio files of the
        // adapter's list.
        selectionController = new MusicPlayerController(view.findViewById(R.id.cl_music_play_fm_),
                this::playNext, this::playPrevious);
        // The two actions switch multi-select on and off; the receiver is created only when none
        // exists and is unregistered and nulled in onDestroyView.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cancelMutiple");
        filter.addAction("onMultiple");
        // Create a new BroadcastReceiver instance to listen to the intents defined by the IntentFilter
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    try {
                        String action = intent.getAction();
                        if (action != null) {

                            // Cancelling only clears the flag, leaves adapter multi mode and
                            // resets the bottom bar; both actions end in invalidateOptionsMenu so
                            // onCreateOptionsMenu switches between the normal and multi-select
                            // menus.
                            if ("cancelMutiple".equals(action)) {
                                // 退出多选模式，只要改变多选状态，更新界面就行
                                mainActivity.setMultiSelect(false);
                                if (recyclerView != null && recyclerView.getAdapter() != null) {
                                    ((FileListAdapter2) recyclerView.getAdapter()).exitMultiMode();
                                }
                                updateBottomMenu(0, 1);
                            } else if ("onMultiple".equals(action)) {
                                mainActivity.setMultiSelect( true);

                            }
                            mainActivity.invalidateOptionsMenu();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
            // From TIRAMISU on, registerReceiver takes an export flag; RECEIVER_EXPORTED also
            // accepts these actions when they are sent from outside the app.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mainActivity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            }else{
                mainActivity.registerReceiver(receiver, filter);

            }
        }

        // First load of the directory; later loads come from search collapse, finished actions,
        // renames and new folders.
        loadFiles();

        getActivity().invalidateOptionsMenu();


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200);

        // The clip view shows the pending clipboard, which only matters when this folder can be
        // read as a paste target.
        if(isReadable ) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshClipView();
            }
        }

        // Observers are tied to the view lifecycle, so they stop with onDestroyView and are added
        // again when the view is recreated.
        observeStorageState();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the gift view created in onCreateOptionsMenu, which outlives individual views.
        if(giftView!=null){
            giftView.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FragmentActivity activity = getActivity();
        if(activity != null) {
            AdBanners.showBannerByType(activity, adContainer);
        }

        // Nulling the controller makes onPause, search and the playback callbacks skip it until a
        // new view creates another one.
        if (selectionController != null) {
            selectionController.releasePlayer();
            selectionController = null;
        }

        // Nulling the receiver lets the next onViewCreated register a fresh one.
        if (receiver != null) {
            mainActivity.unregisterReceiver(receiver);
            receiver = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Also reached from the bottom bar through bottomNavListener and onBottomItemSelected, so
        // both menus share these cases.
        final MainActivity activity = (MainActivity) getActivity();

        // Paste mode is cleared for every item; the cut case sets it again before preparing the
        // clipboard.
        mainActivity.setPasteMode(false);

        switch (item.getItemId()) {
            // In paste mode home pops back to the source folder and posts false to end paste mode;
            // otherwise a nested folder outside multi-select pops through returnToSource and every
            // other case falls back to the activity back press.
            case android.R.id.home:
                if (activity != null) {
                    if(isFromPaste){
                        returnToSource();
                        finishPaste();
                    }else {
                        updateBottomMenu(0,0);

                        if (!isResumed()) {
                            activity.onBackPressed();
                        }else {
                            if (activity.isMultiSelect()) {
                                activity.onBackPressed();
                            } else {
                                if (backStackCount > 0) {
                                    returnToSource();
                                } else {
                                    activity.onBackPressed();
                                }

                            }
                        }
                    }

                }
                break;

            // Toggles between selecting all and none, then shows adapter.items size over
            // getItemCount in the title, as in "3/10".
            case R.id.menu_more_all:
            case R.id.menu_more_cancel_all:
                adapter.toggleSelectAll();
                toolbar.setTitle(""+adapter.items.size() + "/" + adapter.getItemCount());
                break;

            case R.id.menu_cancel_favorite_file_fm:

                adapter.unfavoriteSelected();

                break;

            case R.id.menu_favorite_action_file_fm:
                // getSelectedCount's result is tested the same way updateBottomMenu tests its
                // favorite state: 0 or -1 starts favoriting, any other value unfavorites the
                // selection.
                int mFavoriteState = adapter.getSelectedCount();
                if(mFavoriteState == 0 || mFavoriteState == -1){
                    adapter.startFavoriteTask();
                }else {
                  adapter.unfavoriteSelected();
                }
                break;


            case R.id.menu_more_rename:

                // From Android 11 on, renaming needs all-files access; without it the user is sent
                // to the permission request and nothing is renamed.
                if( Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()){
                    adapter.renameSelected();
                }else {
                    Util.requestStoragePermission(activity);
                }

                break;
            case R.id.menu_more_detail:

                adapter.showDetail();
                break;
            case R.id.menu_recycle_bin_fm:

                adapter.deleteSelected();

                break;
            case R.id.menu_more_delete:

                adapter.deleteSelected();

                break;
            case R.id.menu_copy_file_b_fm:
                Log.d("jdoe","存储复制: "+currentPath);
                // lastPath records the source folder so returnToSource can stop at the fragment
                // showing it when paste mode ends.
                mainActivity.lastPath = currentPath;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {

                        // copyItems receives 1 for copy and 2 for cut; PasteTask later moves
                        // instead of copying when the clipboard entry's mode is 2.
                        adapter.copyItems(1);
                        onSelectTarget();
                        mainActivity.invalidateOptionsMenu();
                    } else {

                        Util.requestStoragePermission(activity);

                }

                break;
            case R.id.menu_cut_file_fm:

                mainActivity.lastPath = currentPath;

                mainActivity.setPasteMode(true);

                if( Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()){
                    adapter.copyItems(2);
                    onSelectTarget();
                    mainActivity.invalidateOptionsMenu();
                }else {
                    Util.requestStoragePermission(activity);
                }

                break;
            case R.id.menu_delete:

                adapter.deleteSelected();

                break;
            case R.id.menu_other_action: {
                Context context = getActivity();
                if (context == null) {
                    break;
                }
                FileInfo singleFile = null;
                // Only the first selected file, in the map's iteration order, is handed to the
                // popup; a popup is shown only when at least one file is selected.
                Collection<FileInfo> allFiles = adapter.getSelectedMap().values();
                for (FileInfo fileInfo : allFiles) {
                    singleFile = fileInfo;
                    break;
                }
                if (singleFile == null) {
                    break;
                }
                PopupMenu popupMenu = new PopupMenu(context, bottomDivider);
                // With exactly one selection the single-file popup is used, otherwise the
                // multi-file one; the popup is anchored to the bottom divider.
                popupMenu.inflate(adapter.getSelectedMap().size() == 1 ?
                        R.menu.menu_file_other_one_action : R.menu.menu_file_other_action);
                FileInfo finalSingleFile = singleFile;
                popupMenu.setOnMenuItemClickListener(item1 -> onPopupItemClick(finalSingleFile, context, item1));
                popupMenu.show();
                break;
            }

            case R.id.main_rv_type:
                toggleViewType(item);
                break;

            case R.id.main_paste:


                // checkWritePermission may start a SAF request and return false, in which case
                // nothing is pasted now.
                if(checkWritePermission()) {
                    ArrayList<ClipItem> pendingData = new ArrayList<>();
                    pendingData.add(ClipBoard.INSTANCE.getFirstPasteItem());
                    // Pasting a folder into itself or one of its subfolders is refused with a
                    // toast instead.
                    if(isSubDirectory(pendingData)) {
                        Toast.makeText(FileManagerApp.getAppContext(), R.string.cloud_copy_sub_directory, Toast.LENGTH_SHORT).show();
                    }else {
                        paste(ClipBoard.INSTANCE.getFirstPasteItem());
                    }
                }
                break;
        }
        // Every case still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void loadFiles() {

        new CoroutineScope() {
            @NotNull
            @Override
            public CoroutineContext getCoroutineContext() {
                return null;
            }
        };

        // Each call starts a separate LoadFilesTask; when runs overlap, each one replaces fileList
        // and the adapter data as it finishes.
        new LoadFilesTask().execute("");

    }

    private void initAdapter() {

        // The adapter calls back into this fragment for audio clicks, playback state and selection
        // changes, and is told whether it lists a removable card.
        adapter = new FileListAdapter2(getActivity(), fileList);
        updateLayoutManager();
        adapter.musicListener = this::onAudioClick;
        adapter.playbackChecker = this::isAudioPlaying;
        adapter.setSelectionListener(this);
        adapter.setSdMode(isSdCard);
        recyclerView.setAdapter(adapter);

    }

    public final boolean isReadableDir(String rootPath) {

        // Empty or null paths, plain files and unreadable directories all return false.
        if (!TextUtils.isEmpty(rootPath)) {
            File file = new File(rootPath);
            if (file.isDirectory() && file.canRead()) {
                return true;
            }

        }
        return false;
    }



    private void initViews(View view) {
        adContainer = view.findViewById(R.id.ad_layout);
        toolbar = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.storage_recycle);
        pathRecycler = view.findViewById(R.id.rv_path);
        // The breadcrumb scrolls horizontally, and each tap reaches onPathItemClick with the item
        // and its position.
        pathRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        pathAdapter = new PathAdapter(R.layout.list_item_path, this::onPathItemClick);
        pathRecycler.setAdapter(pathAdapter);
        view.findViewById(R.id.iv_sort).setOnClickListener(this::showSortDialog);

        emptyDataView = (RelativeLayout) view.findViewById(R.id.empty_data_view);
        emptySearchView = (RelativeLayout) view.findViewById(R.id.empty_search_view);
        emptyDataText = (TextView) view.findViewById(R.id.empty_data_tv);
        emptySearchText = (TextView) view.findViewById(R.id.empty_search_tv);
        addFolderView = (ImageView) view.findViewById(R.id.add_floder);

        addFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unwritable folder on the card first gets SAF access through ensurePermission
                // and then opens the dialog in SAF mode; an unwritable folder elsewhere still
                // opens the plain dialog.
                if (!new File(currentPath).canWrite()) {
                    SAFUtils safUtils = SAFUtils.INSTANCE;

                    if (safUtils.isSdCardByPath(currentPath)) {
                        safUtils.ensurePermission(requireActivity(), currentPath, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                //SAF requires current path
                                showNewFolderDialog(getString(R.string.new_floder), true);
                                return null;
                            }
                        });
                    } else {
                        showNewFolderDialog(getString(R.string.new_floder), false);
                    }
                } else {
                    showNewFolderDialog(getString(R.string.new_floder), false);
                }
            }

        });
    }


    private void scrollToPath(String pendingPath) {
        // Scrolls to the first entry whose path matches exactly; with no match the list position
        // is left unchanged.
        for (int i = 0; i < fileList.size(); i++) {
            if(fileList.get(i).getPath().equals(pendingPath)){
                recyclerView.smoothScrollToPosition(i);
                return;
            }
        }
    }


    /**
     * 适配器接口回调
     */
    @Override
    public void onSelectionChanged(int allCount, int selectedCount, int favoriteState) {
        // The title shows selected over total, e.g. 2 of 5 gives "2/5"; selecting every entry sets
        // select-all and rebuilds the menu so cancel-all appears, and the flag is cleared only if
        // it was set, so most taps need no menu rebuild.
        updateBottomMenu(selectedCount, favoriteState);
        toolbar.setTitle(selectedCount + "/" + allCount);

        if (allCount == selectedCount) {

            adapter.setSelectAll(true);
            mainActivity.invalidateOptionsMenu();

        } else {
            if(adapter!=null&&adapter.isSelectAll()) {
                adapter.setSelectAll(false);
                mainActivity.invalidateOptionsMenu();
            }
        }

    }

    @Override
    public void onAdapterUpdated() {

    }

    public void initToolbar(Toolbar toolbar) {

        // The same navigation icon as outside paste and multi-select mode; updateBottomMenu swaps
        // it for the cancel icon in those modes.
        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);

        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        //显示那个返回小箭头
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // rootPath starts at the storage root but becomes currentPath whenever one was given, so
        // the breadcrumb always spells out the folder being shown.
        if (isSdCard && AppUtil.storageHelper.getStoragePaths().length > 1) {
            rootPath =  AppUtil.storageHelper.getStoragePaths()[1];

        } else {
            rootPath =  AppUtil.storageHelper.getStoragePaths()[0];
        }
        if(currentPath == null) {
            currentPath = rootPath;
        }else {
            rootPath = currentPath;
        }


        isReadable = isReadableDir(rootPath);

        // Splitting "/storage/emulated/0/Download" gives an empty first element plus four names;
        // the empty one is dropped, leaving four breadcrumb items.
        String[] pathSegment = rootPath.split("/");

        pathSegments = new ArrayList<>();
        for (String temp: pathSegment
        ) {
            if(!TextUtils.isEmpty(temp)) {
                PathItem path = new PathItem(temp, -1);
                pathSegments.add(path);
            }
        }

        pathAdapter.setData(pathSegments);
        pathRecycler.scrollToPosition(pathAdapter.getItemCount() - 1);


    }



    @Override
    public void onMenuChanged() {


        // The adapter asks for a menu rebuild, which reruns onCreateOptionsMenu for the current
        // mode.
        getActivity().invalidateOptionsMenu();

    }

    @Override
    public void onActionDone(Integer action) {

        // After an adapter action the player is hidden and the directory is reloaded so the list
        // reflects the change.
        if (selectionController != null) {
            selectionController.hidePlayer();
        }
        loadFiles();


    }



    public void returnToSource() {

        // Resets the bottom bar first so it no longer shows the paste or selection actions while
        // fragments are popped.
        updateBottomMenu(0, 0);

        if (mainActivity != null) {
            final FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();

            Log.d("jdoe", "is comfrompast: " + isFromPaste);
            // Captured once, so later pops do not change whether the loop looks for the source
            // folder.
            boolean isCopyFrom = isFromPaste;

            // Each pass looks at the fragment on top of content_container; in paste mode it pops
            // until the top folder equals lastPath and ends paste mode there, otherwise it pops up
            // to tempIndex storage fragments.
            for (int i = 0; i < mainActivity.tempIndex; i++) {

                // popBackStackImmediate throws IllegalStateException once the state is saved, so
                // no pop is tried after onSaveInstanceState.
                if(fragmentManager != null&&!fragmentManager.isStateSaved()) {

                    Fragment fragment = fragmentManager.findFragmentById(R.id.content_container);
                    LogHelper.log("count is :",fragmentManager.getBackStackEntryCount(),"jdoe");

                    if (fragment instanceof StorageFragment) {
                        StorageFragment sFragment = (StorageFragment) fragment;
                        Log.d("jdoe", "路径是: " + sFragment.currentPath);
                        if (isCopyFrom) {

                            if (mainActivity.lastPath.equals(sFragment.currentPath)) {
                                Log.d("jdoe", "复制路径");
                                sFragment.finishPaste();
                                mainActivity.invalidateOptionsMenu();
                                return;
                            } else {
                                fragmentManager.popBackStackImmediate();
                            }

                        } else {
                            fragmentManager.popBackStackImmediate();
                        }
                    } else if (fragment instanceof ApkPaperFragment) {

                        Log.d("jdoe", "APK页面");
                    }
                }
            }
        }

    }

    public void showPasteDone() {

        // The done title is only set while this folder is a paste destination.
        if (isFromPaste) {
            toolbar.setTitle("粘贴完毕");
        }

    }


    public boolean checkWritePermission() {
         SAFUtils safUtils = SAFUtils.INSTANCE;

        // A card folder without a SAF grant starts the grant request and returns false; any other
        // folder passes as long as currentPath is set.
        if (safUtils.isSdCardByPath(currentPath) && !safUtils.hasPermission(currentPath, mainActivity)) {
            safUtils.requestPermission(mainActivity,currentPath);
            return false;
        }

        return currentPath != null;

    }

    /**
     * Chooses among three bottom bar states: the paste bar, hidden, or the multi-select action
     * bar; it returns early before onViewCreated has found the views.
     */
    public void updateBottomMenu(int selectedCount, int mFavoriteState) {

        if(bottomNav == null) {
            return;
        }

        if (isReadable && isFromPaste) {

            toolbar.setNavigationIcon(R.mipmap.ic_cancel_fm1);

            // Menu size is how the current bar is recognized: a 5-item menu is the default one and
            // is swapped for the paste menu, and any other size is replaced by the default menu
            // below.
            if (bottomNav.getMenu().size() == 5) {
                bottomNav.getMenu().clear();
                bottomNav.inflateMenu(R.menu.menu_past);
            }

            bottomFrame.setVisibility(View.VISIBLE);
            bottomNav.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            bottomNav.setOnNavigationItemSelectedListener(item -> onPasteItemSelected(item));


        } else {

            if(bottomNav.getMenu().size() != 5) {
                bottomNav.getMenu().clear();
                bottomNav.inflateMenu(R.menu.menu_default_bottom_fl);
            }
            try {
                // Outside multi-select the bar, frame and divider are hidden and the listener
                // removed, so stray taps cannot reach onOptionsItemSelected.
                if (!mainActivity.isMultiSelect()) {

                    toolbar.setNavigationIcon(R.mipmap.hone_top_button02);

                    bottomNav.setVisibility(View.GONE);
                    bottomFrame.setVisibility(View.GONE);
                    bottomDivider.setVisibility(View.GONE);


                    bottomNav.setOnNavigationItemSelectedListener(null);

                } else {

                    if(getActivity() == null) {
                        return;
                    }

                    toolbar.setNavigationIcon(R.mipmap.ic_cancel_fm1);

                    boolean mIsShareable = false;
                    // Copy, recycle bin, cut and favorite are enabled only once at least one file
                    // is selected.
                    if (selectedCount > 0) {
                        mIsShareable = true;
                    }

                    MenuItem item = bottomNav.getMenu().findItem(R.id.menu_favorite_action_file_fm);

                    bottomNav.getMenu().findItem(R.id.menu_copy_file_b_fm).setEnabled(mIsShareable);
                    bottomNav.getMenu().findItem(R.id.menu_recycle_bin_fm).setEnabled(mIsShareable);
                    bottomNav.getMenu().findItem(R.id.menu_cut_file_fm).setEnabled(mIsShareable);
                    item.setEnabled(mIsShareable);

                    // States 0 and -1 offer favoriting and 1 offers cancelling it; any other value
                    // leaves the item's icon and title as they were.
                    if( mFavoriteState == 0 || mFavoriteState == -1) {
                        item.setIcon(R.mipmap.ic_favorites);
                        item.setTitle(R.string.favorite);
                    }else if(mFavoriteState == 1) {
                        item.setIcon(R.mipmap.ic_cancel_favorite);
                        item.setTitle(R.string.Cancel_Favorite);
                    }

                    bottomNav.setVisibility(View.VISIBLE);
                    bottomFrame.setVisibility(View.VISIBLE);
                    bottomDivider.setVisibility(View.VISIBLE);
                    bottomNav.setOnNavigationItemSelectedListener(bottomNavListener);
                }

            }catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    private void search(String query) {

        // The player is hidden since the list being searched may no longer show the playing file.
        if (selectionController != null) {
            selectionController.hidePlayer();
        }
        // An empty query changes nothing; the full list comes back when the search view collapses.
        if (!TextUtils.isEmpty(query)) {
            query = query.toLowerCase();
            FileListAdapter2 adapter = (FileListAdapter2) recyclerView.getAdapter();
            emptyDataView.setVisibility(View.GONE);
            ArrayList<FileInfo> searchList = new ArrayList<>();

            if (fileList != null) {
                for (FileInfo mFilteredList : fileList) {

                    // Case-insensitive substring match on the file name only: the query "Doc"
                    // becomes "doc" and matches "MyDocs.txt" but not a parent folder named "Docs".
                    if (Util.getFileName(mFilteredList.getPath()).toLowerCase().contains(query)) {
                        searchList.add(mFilteredList);
                    }

                }
            }

            emptySearchText.setText("can't find any resource about '" + query + "'");

            // The empty-search message is always set, but only shown when nothing matches.
            emptySearchView.setVisibility(searchList.size() == 0 ? View.VISIBLE : View.GONE);

            // Results are filtered from fileList, not from what the adapter currently shows, so
            // each keystroke starts again from the full listing.
            adapter.updateData(searchList, mediaItems);
            adapter.notifyDataSetChanged();
        }



    }


    @Override
    public void onExitMultiSelect() {

        // Clears the activity flag and rebuilds the menu so the normal menu replaces the
        // multi-select one; the title goes back to the storage name.
        mainActivity.setMultiSelect(false);
        getActivity().invalidateOptionsMenu();
        toolbar.setTitle(isSdCard?getString(R.string.storage_sd):getString(R.string.storage));

    }

    public final void updateLayoutManager() {


        // A stored type of 1 gives a single-column list; any other value gives a 4-column grid,
        // and the adapter is told which one.
        if (SettingsPrefs.getStorageRvType(getContext()) == 1) {

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);
            adapter.setGridMode(false);
        } else {

            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
            recyclerView.setLayoutManager(mLayoutManager);
            adapter.setGridMode(true);

        }
    }

    public final void updateViewTypeIcon(MenuItem item) {

        if (SettingsPrefs.getStorageRvType(getContext()) == 1) {
            item.setIcon(R.mipmap.ic_rv_list);
        } else {
            item.setIcon(R.mipmap.ic_rv_view);
        }

    }

    public void setSortable(boolean save) {
        isSortable = save;
    }

    public final void toggleViewType(MenuItem item) {
        // The stored type flips first, so the icon and layout manager both read the new value;
        // setting the adapter again rebinds every row in the new mode.
        SettingsPrefs.toggleStorageRvType(getContext());
        updateViewTypeIcon(item);
        updateLayoutManager();
        recyclerView.setAdapter(adapter);

    }

    private void applySort(int selectedType, int selectedOrder) {

        // The choice is saved so later loads sort the same way; the adapter's current items are
        // sorted, so search results stay filtered.
        SettingsPrefs.saveSortSettings(selectedType, selectedOrder, getContext());
        ArrayList<FileInfo> sortedData = sortFiles(selectedType, selectedOrder, adapter.getItemsList());
        adapter.updateData(sortedData, mediaItems);
        recyclerView.setAdapter(adapter);
    }


    public void inflateMultiMenu(MenuInflater menuInflater, Menu menu) {
        final FileListAdapter2 adapter = (FileListAdapter2) recyclerView.getAdapter();

        // Hides the player because the multi-select menu takes over the screen's actions.
        menuInflater.inflate(R.menu.menu_multiple_one, menu);
        updateMultiMenu(menu);
        if (selectionController != null) {
            selectionController.hidePlayer();
        }

    }

    /**
     * 更新多选，全选与取消全选按钮状态
     *
     * @param menu
     */
    private void updateMultiMenu(Menu menu) {
        // Exactly one of select-all and cancel-all is visible, depending on whether the adapter is
        // in select-all state.
        boolean mIsAllSelected = adapter!=null&&adapter.isSelectAll() ? true : false;
        menu.findItem(R.id.menu_more_all).setVisible(mIsAllSelected ? false : true);
        menu.findItem(R.id.menu_more_cancel_all).setVisible(mIsAllSelected ? true : false);

    }

    public final void onStorageEvent(Integer integer) {

        // Only event 1, storage removal, is handled; it marks the SD card unreadable, and a
        // fragment outside primary storage pops the storage fragments off the stack.
        if (integer == 1) {

            Log.d("jdoe", "检测到拔出:" + currentPath);
            Log.d("jdoe", "path是否存在:" + new File(currentPath).exists());
            AppUtil.sdCardReadable = false;

            if (!currentPath.startsWith("/storage/emulated/0")) {



                popStorageFragments();


            }

        }

    }

    public final void onPasteStateChanged(Boolean isPasting) {

        // The adapter's retain flag follows the paste state, so it knows whether a paste is in
        // progress.
        adapter.retainFlag = isPasting;

        setFromPaste(isPasting);
        mainActivity.invalidateOptionsMenu();

        updateBottomMenu(0, 0);
        mainActivity.refreshClipView();

        // Posting false through finishPaste reaches every observing fragment, and each one reloads
        // and restores sorting here.
        if (!isPasting) {

            exitPasteMode();

        }

    }

    public void onMediaChanged(ArrayList<com.kx.tools.base.bean.MediaItem> deleteItems, ArrayList<com.kx.tools.base.bean.MediaItem> items) {

        // Either list being non-null is enough to refresh the adapter after a media change.
        if (deleteItems != null || items != null) {
            ((FileListAdapter2) recyclerView.getAdapter()).refreshAfterAction();
        }

    }

    public final void exitPasteMode() {

        // Reloads through onActionDone and restores the normal navigation icon and sorting once
        // paste mode ends.
        onActionDone(0);
        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
        setSortable(true);
        adapter.setSortable(true);
    }

    public void setFromPaste(boolean fromPaste) {
        isFromPaste = fromPaste;
    }

    public void setBackStackCount(int tempIndex){

        this.backStackCount = tempIndex;
    }

    public final boolean onPasteItemSelected(MenuItem item) {


        // Only the paste item is handled; the method returns true for every item so it shows as
        // selected.
        if (item.getItemId() == R.id.ml_paste_) {

            ClipItem clipItem = ClipBoard.INSTANCE.getFirstPasteItem();
            // Only the first clipboard entry is pasted, and only when one exists and the folder is
            // writable or has its SAF grant.
            if(clipItem != null && checkWritePermission()) {

                ArrayList<ClipItem> pendingData = new ArrayList<>();
                pendingData.add(clipItem);
                if(isSubDirectory(pendingData)) {
                    Toast.makeText(FileManagerApp.getAppContext(), R.string.cloud_copy_sub_directory, Toast.LENGTH_SHORT).show();
                }else {

                    paste(clipItem);
                    updateBottomMenu(0,0);
                    finishPaste();

                    // The entry leaves the clipboard right away; PasteTask also removes it once
                    // all its files are processed.
                    ClipBoard.INSTANCE.removeClip(clipItem);

                }

            }

        }

        return true;
    }

    // Refuses pasting a folder into itself or one of its subfolders
    public final boolean isSubDirectory(Collection<ClipItem> pendingData) {
        // True when the target folder is a source or lies inside one: currentPath "/a/b/c" with
        // source "/a/b" matches, while source "/a/bc" does not because a slash is appended first;
        // the first match ends the scan of that entry.
        boolean couldCopy = false;
        for (ClipItem item: pendingData) {
            Pair<List<FileInfo>, Integer> mPair = item.collectItems();
            List<FileInfo> fileInfos = mPair.first;
            for (int i = 0; i < fileInfos.size(); i++) {
                String oldPath = fileInfos.get(i).getPath();
                if(currentPath.equals(oldPath) || currentPath.startsWith(oldPath + "/")) {
                    couldCopy = true;
                    Log.d("jdoe","path,oldpath: "+currentPath+","+oldPath);
                    break;
                }
            }
        }
        return couldCopy;
    }

    public void finishPaste() {

        // postValue delivers on the main thread later, so observers, including this fragment,
        // handle the end of paste mode after the current call returns.
        AppState.boolLiveData.postValue(false);

    }


    public final void popStorageFragments() {


        // Clears the bottom bar before popping so the removed folders leave no actions behind.
        updateBottomMenu(0, 0);

        if (mainActivity != null) {
            final FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();


            // Pops while the top fragment is a StorageFragment, at most tempIndex times; a failed
            // pop is only printed and the loop goes on.
            for (int i = 0; i < mainActivity.tempIndex; i++) {


                if(fragmentManager != null) {

                    Fragment fragment = fragmentManager.findFragmentById(R.id.content_container);

                    if (fragment instanceof StorageFragment) {
                        try{
                            fragmentManager.popBackStackImmediate();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }



    }

    public void paste(final ClipItem item) {

        ArrayList<ClipItem> pendingData = new ArrayList<>();
        pendingData.add(item);
        // The subdirectory check is repeated here for callers that reach paste directly.
        if(isSubDirectory(pendingData)) {
            Toast.makeText(FileManagerApp.getAppContext(), R.string.cloud_copy_sub_directory, Toast.LENGTH_SHORT).show();
        }else {

            pasteTask = new PasteTask(item);
            pasteTask.execute("");
        }

    }


    private void playPrevious(View view) {

        // The adapter picks the neighbouring audio file; nothing happens at the end of the list or
        // once the view is gone.
        FileInfo temp = adapter.findPreviousAudio();
        if(temp != null) {
            if(selectionController != null && getActivity() != null) {
                selectionController.bindTrack(getActivity(), temp);
            }
        }

    }

    private void playNext(View view) {

        FileInfo temp = adapter.findNextAudio();
        if(temp != null) {
            if(selectionController != null && getActivity() != null) {
                selectionController.bindTrack(getActivity(), temp);
            }
        }


    }



    private void loadBanner() {


        FragmentActivity activity = getActivity();
        // The banner is shown only for the primary storage root; subfolders and SD card folders
        // get none.
        if(activity!=null &&   Objects.equals(rootPath, "/storage/emulated/0")) {
            AdBanners.showBanner(activity, adContainer);
        }


    }

    // Reacts to storage removal and to paste state changes
    private void observeStorageState() {
        // Event 1 on the int channel means storage was removed; the bool channel tells every
        // storage fragment whether paste mode is on.
        AppState.intLiveData.observe(getViewLifecycleOwner(), this::onStorageEvent);
        AppState.boolLiveData.observe(getViewLifecycleOwner(), this::onPasteStateChanged);

    }

    public void pasteAll(Collection<ClipItem> items) {

        // All entries share one task, one progress dialog and one file count; one entry that would
        // paste into itself refuses the whole batch.
        if(isSubDirectory(items)) {
            Toast.makeText(FileManagerApp.getAppContext(), R.string.cloud_copy_sub_directory, Toast.LENGTH_SHORT).show();
        }else {
            pasteTask = new PasteTask(items);
            pasteTask.execute("");
        }

    }

    /**
     * Runs the copy or move on a background thread and publishes an Integer result code per file
     * and the ClipItem after each entry, so toasts, the progress bar and clipboard removal happen
     * on the main thread.
     */
    public class PasteTask extends AsyncTask<String, Object, String> {

        public Collection<ClipItem> pendingData = new ArrayList<>();
        /**
         * Sum of the files collected from every entry; copiedBytes counts reported results, not
         * bytes, and drives the "done/total" text.
         */
        public double totalFiles;
        public double copiedBytes;
        public Toast toast;
        public AlertDialog progressDialog;
        public ProgressBar progressBar;
        public MainActivity activity;
        public TextView progressText;

        // Progress codes for cut and copy results
        public Integer cutSuccessCode = 0;
        /**
         * onProgressUpdate maps these codes to messages; copyFailCode has no branch of its own and
         * gets the default copy-failure text.
         */
        public Integer copySuccessCode = 1;
        public Integer cutFailCode = 2;
        public Integer copyFailCode = 4;

        public PasteTask(ClipItem data) {


            // Needs the fragment to be attached when constructed, because the activity is taken
            // from getActivity; collectItems runs here for the count and again in doInBackground.
            activity = ((MainActivity) getActivity());
            activity.setPasteMode(false);
            copiedBytes = 0;
            pendingData.add(data);
            totalFiles = data.collectItems().first.size();


        }

        public PasteTask(Collection<ClipItem> data) {

            activity = ((MainActivity) getActivity());
            activity.setPasteMode(false);
            copiedBytes = 0;
            pendingData.addAll(data);
            for (ClipItem item: data) {
                totalFiles += item.collectItems().first.size();
            }

        }

        @Override
        public void onPreExecute() {
            showProgressDialog();
        }

        public final void showProgressDialog() {

            // The dialog cannot be cancelled; progress runs from 0 to 100 and the text starts as
            // "0/total".
            progressDialog = new AlertDialog.Builder(activity)
                    .setTitle("Paste")
                    .setCancelable(false)
                    .create();

            View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_waiting, null);

            progressBar = progressView.findViewById(R.id.progress);
            progressText = progressView.findViewById(R.id.progress_tv);
            progressBar.setMax(100);

            progressText.setText((int) copiedBytes + "/" + (int) totalFiles);

            progressDialog.setView(progressView);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... data) {

            // Favorites and history are loaded first so a move can re-save entries under their new
            // paths.
            FavoriteDbUtil favoriteDbUtil = DbUtils.getFavoriteDb(activity.getApplicationContext());
            FavoriteDbUtil weChatDbUtils = DbUtils.getHistoryDb(activity.getApplicationContext());
            Map<String, FileInfo> historyMap = weChatDbUtils.getMap();
            for (ClipItem item: pendingData) {
                Pair<List<FileInfo>, Integer> mPair = item.collectItems();
                List<FileInfo> fileInfos = mPair.first;
                int mode = mPair.second;
                // Mode 2 moves the files instead of copying them
                boolean isCutMode = mode == 2;

                int success = 0;
                for (int i = 0; i < fileInfos.size(); i++) {

                    // When the activity reports paste mode, the task stops and returns null,
                    // leaving later files and entries unpasted.
                    if (activity.isInPasteMode()) {
                        return null;
                    }

                    String oldPath = fileInfos.get(i).getPath();
                    String fileName = Util.getFileName(oldPath);
                    // The destination lives in currentPath under a name from createUniqueFile;
                    // copying only happens when that file does not exist yet, and otherwise the
                    // file reports failure.
                    Pair<String, File> mPairTemp = FileNameUtils.INSTANCE.createUniqueFile(new File(currentPath), fileName);
                    File sourceFile = new File(oldPath);
                    File desFile = mPairTemp.second;

                    if (!desFile.exists()) {

                        SAFUtils safUtils = SAFUtils.INSTANCE;
                        // A card destination is copied through SAF in one synchronous call; other
                        // targets use the directory or file copy, and an IOException reports
                        // failure and skips to the next file.
                        if (safUtils.isSdCardByPath(currentPath)) {

                            ArrayList<String> temp = new ArrayList<>();
                            temp.add(oldPath);
                            safUtils.copyFilesSync(activity, temp, currentPath);

                        } else {

                            if (sourceFile.isDirectory()) {

                                try {
                                    Util.copyDirectory(activity, oldPath, desFile.getAbsolutePath(), () -> onProgressDone(isCutMode), true);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    publishProgress(isCutMode ? cutFailCode : copyFailCode);
                                    continue;
                                }

                            } else {

                                try {
                                    Util.copyFile(activity, sourceFile, desFile, () -> onFileCopied(), true);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    publishProgress(isCutMode ? cutFailCode : copyFailCode);
                                    continue;
                                }

                            }
                        }

                        if (isCutMode) {

                            // After copying, a move deletes the source, through SAF when it is on
                            // the card and by file path otherwise.
                            if (safUtils.isSdCardByPath(oldPath)) {
                                ArrayList<String> temp = new ArrayList<>();
                                temp.add(oldPath);
                                safUtils.deleteDocuments(activity, temp);
                            } else {
                                Util.deleteFile(activity, oldPath, "File", () -> onFileDeleted());
                            }

                            FileInfo movedInfo = fileInfos.get(i);

                            if (movedInfo != null) {
                                movedInfo.setName(desFile.getName());
                                movedInfo.setPath(desFile.getPath());
                                movedInfo.setModifiedTime(desFile.lastModified());
                                movedInfo.setSize(Util.getFileSize(desFile.getPath()));
                                // APKs are marked not previewable; folders get the folder icon and
                                // files an icon chosen from their path.
                                movedInfo.setPreviewable(!Util.getExtension(desFile.getPath()).equals("apk"));
                                movedInfo.setIconRes(desFile.isDirectory() ? R.mipmap.list_icon08 : MediaQueryHelper.getIconRes(desFile.getPath()));
                            }
                            // A favorite is re-saved under its new path, and the history entry is
                            // updated only when the old path was in history.
                            if (movedInfo.isFavorite()) {
                                movedInfo.setFavorite(true);
                                favoriteDbUtil.update(movedInfo);
                            }
                            if (historyMap.containsKey(oldPath)) {
                                weChatDbUtils.update(movedInfo);
                            }

                        }


                        // The new file is added to the list without a reload, and later files of
                        // the same entry report success.
                        adapter.addFileItem(desFile);
                        success = 1;
                    }

                    if (success != 0) {
                        publishProgress(isCutMode ? cutSuccessCode : copySuccessCode);
                    } else {
                        publishProgress(isCutMode ? cutFailCode : copyFailCode);
                    }

                }
                // Publishing the entry itself makes onProgressUpdate remove it from the clipboard
                // after all its files are processed.
                publishProgress(item);

            }
            return null;
        }

        @Override
        @SuppressLint("ShowToast")
        public void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            if (values.length > 0) {
                Object value = values[0];
                if (value instanceof Integer) {
                    int code = (Integer) value;
                    // Unknown codes and copyFailCode both fall back to the copy-failure message.
                    int responseString = R.string.copy_fail;
                    if (code == cutSuccessCode) {
                        responseString = R.string.cut_success;
                    } else if (code == copySuccessCode) {
                        responseString = R.string.copy_succeed;
                    } else if (code == cutFailCode) {
                        responseString = R.string.cut_fail;
                    }
                    // One toast is reused with new text so rapid per-file results do not stack up.
                    if (toast == null) {
                        toast = Toast.makeText(AbstractApplication.getApplication(), responseString, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(responseString);
                    }
                    if (toast != null) {
                        toast.show();
                    }

                    Log.d("------------", "onProgressUpdate: progress = " + copiedBytes + ", Filecount = " + totalFiles);

                    // The count stops at totalFiles, so extra reports cannot push the bar past
                    // 100%.
                    if (copiedBytes < totalFiles) {
                        copiedBytes += 1;
                    }

                    // Percentage of processed files: 3 of 12 gives 0.25 * 100 = 25.
                    int progress = (int) ((copiedBytes / totalFiles) * 100);
                    progressBar.setProgress(progress);

                    progressText.setText((int) copiedBytes + "/" + (int) totalFiles);


                }else if (value instanceof ClipItem) {

                    ClipBoard.INSTANCE.removeClip((ClipItem) value);

                }
            }
        }


        @Override
        public void onPostExecute(String result) {
            try {

                // Closes the dialog, scrolls to the end where added files appear, refreshes the
                // list and posts false to end paste mode; any exception is only printed.
                progressDialog.dismiss();

                if (fileList != null) {
                    recyclerView.smoothScrollToPosition(fileList.size());
                }
                ((FileListAdapter2) recyclerView.getAdapter()).notifyDataSetChanged();

                emptyDataView.setVisibility(View.GONE);

                activity.onEmptyHookTwo();
                activity.invalidateOptionsMenu();
                updateBottomMenu(0, 0);
                finishPaste();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled(String result) {
            // Runs instead of onPostExecute when the task is cancelled; the toast is dropped so
            // the next update creates a new one.
            super.onCancelled(result);
            progressDialog.dismiss();
            Util.showToast(activity, "canceled");
            recyclerView.smoothScrollToPosition(fileList.size());
            ((FileListAdapter2) recyclerView.getAdapter()).notifyDataSetChanged();
            emptyDataView.setVisibility(View.GONE);
            toast = null;
        }

        /**
         * These hooks have empty bodies; the copy and delete calls above receive some of them as
         * callbacks, so per-file progress comes only from the published codes.
         */
        public static void onProgressDone(boolean cut) {
        }

        public static void onFileCopied() {
        }

        public static void onCopyFinished() {
        }

        public static void onCopyCancelled() {
        }

        public static void onFileDeleted() {
        }

        public static void onDeleteFinished(boolean cut) {
        }
    }

    /**
     * Loading happens in three steps: clear the external cache on the main thread, list and sort
     * in the background, then apply the result to the views.
     */
    public class LoadFilesTask extends AsyncTask<String, Void, ArrayList<FileInfo>> {

        @Override
        public void onPreExecute() {


            Context context = mainActivity;
            CacheDirs.clearExtCache(context);

        }

        @Override
        public ArrayList<FileInfo> doInBackground(String... path) {

            // Same fallback as onCreate, for when the path could not be resolved there.
            if(currentPath == null) {
                if (isSdCard && AppUtil.storageHelper.getStoragePaths().length > 1) {
                    currentPath =  AppUtil.storageHelper.getStoragePaths()[1];
                }else {
                    currentPath =  AppUtil.storageHelper.getStoragePaths()[0];
                }
            }

            // SAF operations are rooted at the folder being listed.
            SAFUtils.INSTANCE.setRoot(currentPath);

            // Writes the shared fileList from the background thread; search and PasteTask read the
            // same field.
            fileList = AppUtil.listFileItems(getActivity(), currentPath);

            if (getActivity()!=null) {
                // Favorites are read only while attached, since they need a context.
                mediaItems = GalleryApiUtils.getFavoriteItems(getContext());
            }

            // Sorted with the saved type and order, so a reload keeps the user's last sort.
            fileList = sortFiles(SettingsPrefs.getSortType(getContext()), SettingsPrefs.getSortOrder(getContext()), fileList);

            return fileList;
        }

        @Override
        public void onPostExecute(ArrayList<FileInfo> data) {

            // A null result shows the empty-data view; an empty list shows it too but still clears
            // the adapter.
            if (data != null) {
                emptySearchView.setVisibility(View.GONE);

                emptyDataText.setText("can't find any resource");

                emptyDataView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);


                FileListAdapter2 adapter = (FileListAdapter2) recyclerView.getAdapter();
                // Sortable, level and retain flags are copied into the adapter before the new data
                // arrives.
                adapter.setSortable(isSortable);
                adapter.fragmentLevel = backStackCount;
                adapter.retainFlag = isFromPaste;
                adapter.updateData(fileList, mediaItems);
                adapter.notifyDataSetChanged();

                // Scrolls once to a folder just created, then clears it so later reloads leave the
                // scroll position alone.
                if (pendingPath != null) {
                    scrollToPath(pendingPath);
                    pendingPath = null;
                }


            } else {
                emptySearchView.setVisibility(View.GONE);

                emptyDataText.setText("can't find any resource");
                emptyDataView.setVisibility(View.VISIBLE);


            }

            // Hides the keyboard using the decor view's token, since no single field is known to
            // have focus.
            InputMethodManager imm = (InputMethodManager) AbstractApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (getActivity() != null) {

                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

                getActivity().invalidateOptionsMenu();

                // The bottom bar is reset unless the adapter is selecting files outside paste
                // mode, so a reload does not wipe an active selection bar.
                if (adapter == null || !adapter.selectMode || isFromPaste) {
                    updateBottomMenu(0, 0);
                }

            }
        }
    }

    /**
     * Sorts in place and returns the same list; null is returned unchanged. Type 1 orders by
     * modified time and type 3 by name. Any other type compares equal, and since
     * Collections.sort is stable the listing order is kept. Order 1 reverses the result.
     */
    public final ArrayList<FileInfo> sortFiles(int selectedType, int selectedOrder, ArrayList<FileInfo> result) {

        if (result != null) {
            Collections.sort(result, new Comparator<FileInfo>() {
                @Override
                public int compare(FileInfo o1, FileInfo o2) {
                    if (selectedType == 1) {
                        // Compares by sign instead of casting the long difference, since a (int)
                        // cast of a 3,000,000,000 ms gap would give -1,294,967,296 and flip the
                        // order.
                        long compareValue = o1.getModifiedTime() - o2.getModifiedTime();
                        if (compareValue > 0) {
                            return 1;
                        }
                        if (compareValue < 0) {
                            return -1;
                        }
                        return 0;
                    } else if (selectedType == 3) {

                        return o1.getName().compareToIgnoreCase(o2.getName());

                    } else {

                        return 0;
                    }
                }
            });

            // Order 1 reverses after sorting, so type 1 with order 1 lists the newest first.
            if (selectedOrder == 1) {
                Collections.reverse(result);
            }
        }

        return result;
    }

    public final boolean isAudioPlaying(FileInfo fileInfo) {

        if (selectionController != null) {
            // Without a controller nothing counts as playing, so no row shows a playing state.
            return selectionController.isPlayingTrack(fileInfo);
        }

        return false;
    }

    public final void onAudioClick(FileInfo fileInfo) {

        if (selectionController != null) {
            // A null file hides the player; the playing track pauses, the current but paused track
            // resumes, and any other file is loaded as the new track.
            if (fileInfo == null) {
                selectionController.hidePlayer();
            }else if (getActivity() != null) {
                if (selectionController.isPlayingTrack(fileInfo)) {

                    selectionController.pausePlayback();
                }else if(selectionController.isCurrent(fileInfo)){

                    selectionController.startPlayback(false);

                }else {
                    selectionController.bindTrack(getActivity(), fileInfo);
                }
            }
        }
    }

    public final Unit onPathItemClick(PathItem pathItem, Integer integer) {

        // Type 2 is the root entry added by showPastePath; tapping it only shows the
        // select-directory tip.
        if(pathItem.getPathType()  == 2) {

            Util.showTip(mainActivity, mainActivity.getString(R.string.Select_Directory));

        }else {

            // The paste root entry shifts positions by one, so the position already equals the
            // segment count; otherwise one is added: tapping "0" at position 2 of
            // "/storage/emulated/0/Download" opens level 3, "/storage/emulated/0".
            if (pathAdapter.items.size() > 0 && pathAdapter.items.get(0).getPathType() == 2) {
                openPathLevel(rootPath, integer);

            } else {
                openPathLevel(rootPath, integer + 1);

            }
        }

        // Returns null to satisfy the Kotlin Unit callback type.
        return null;
    }

    public final Unit onSortSelected(int selectedType, int selectedOrder, Integer selectedTypeTemp, Integer selectedOrderTemp) {


        // The sort runs only if the dialog's type or order differs from the values read before it
        // opened.
        if(selectedType != selectedTypeTemp || selectedOrder != selectedOrderTemp) {
            applySort(selectedTypeTemp, selectedOrderTemp);
        }

        return null;
    }

    public final void showSortDialog(View view) {


        if (getContext() != null) {

            int mSelectedType = SettingsPrefs.getSortType(getContext());

            int mSelectedOrder = SettingsPrefs.getSortOrder(getContext());


            // The values read now go into the callback, so onSortSelected can tell whether
            // anything changed.
            Dialog sortDialog = SortDialog.INSTANCE.createSortDialog(getContext(), mSelectedType, mSelectedOrder, (selectedTypeTemp, selectedOrderTemp) -> onSortSelected(mSelectedType, mSelectedOrder, selectedTypeTemp, selectedOrderTemp));
            if (sortDialog != null) {
                sortDialog.show();
            }

        }
    }


    public final boolean onBottomItemSelected(MenuItem item) {
        // Bottom taps reuse the toolbar handler and are always reported as handled.
        onOptionsItemSelected(item);
        return true;
    }

    // Leaves selection mode after a rename and reloads the list a bit later
    public final Unit onRenamed() {
        // Back leaves selection mode first, and the list reloads 3000 ms later with renamePending
        // set on the adapter.
        if(adapter.selectMode){
            getActivity().onBackPressed();
        }
        adapter.renamePending = true;
        new Handler().postDelayed(this::loadFiles,3000);
        return Unit.INSTANCE;
    }

    public final boolean onPopupItemClick(FileInfo fileInfo, Context context, MenuItem item) {
        if (item.getItemId() == R.id.popup_Rename) {
            // The modified time is recorded before renaming, and onRenamed runs once the rename
            // dialog finishes.
            adapter.renamedModified = fileInfo.getModifiedTime();
            ActionKt.renameFileEntry(context, context.getString(R.string.Rename),
                    fileInfo, () -> onRenamed());
        }
        if (item.getItemId() == R.id.popup_Detail) {
            adapter.showDetail();
        }
        if (item.getItemId() == R.id.popup_Share) {
            // Share uses every selected file, not only the one the popup was opened for.
            Collection<FileInfo> values = adapter.getSelectedMap().values();
            String[] paths = new String[values.size()];
            int i = 0;
            for (FileInfo selected : values) {
                paths[i] = selected.getPath();
                i ++;
            }
            FileShare.shareFiles(context,paths);
        }
        return true;
    }

    // Opens the folder made of the first layNumber segments of mainPath
    private void openPathLevel(String mainPath, int layNumber) {


        // The storage root is the lower limit: a prefix shorter than it, such as
        // "/storage/emulated" under "/storage/emulated/0", is refused.
        String rootFilesPath = (isSdCard && AppUtil.storageHelper.getStoragePaths().length > 1) ? AppUtil.storageHelper.getStoragePaths()[1] :  AppUtil.storageHelper.getStoragePaths()[0];

        boolean tempBoolean = isSortable;


        StringBuilder tempPath = new StringBuilder();

        String[] pathSegment = mainPath.split("/");
        // Starts at 1 because the leading slash makes the first split element empty:
        // "/storage/emulated/0/Download/Music" with layNumber 4 gives
        // "/storage/emulated/0/Download".
        for (int i = 1; i <= layNumber; i++) {
            tempPath.append("/").append(pathSegment[i]);
        }
        final String tampPathSegment = tempPath.toString();

        if (tampPathSegment.length() < rootFilesPath.length()) {
            return;
        }
        // Tapping the last segment rebuilds the current folder, so nothing is opened.
        if (TextUtils.equals(tampPathSegment, mainPath)) {
            return;
        }

        ((MainActivity) getActivity()).incrementBackStack();

        FragmentTransaction ft = ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction();

        // The new fragment is added on top of this one and put on the back stack; it inherits the
        // sort and SD flags, and depth and paste state only when this one is already nested.
        StorageFragment  storageFragment = new StorageFragment();
        storageFragment.isSortable = tempBoolean;
        if(backStackCount > 0) {
            storageFragment.setBackStackCount(backStackCount+1);
            storageFragment.setFromPaste(isFromPaste);
        }
        storageFragment.setSdCard(isSdCard);
        // 调用Fragment对象的setArguments()方法，通过Bundle对象传递参数
        Bundle bundle = new Bundle();
        bundle.putString("path", tampPathSegment);
        storageFragment.setArguments(bundle);

        // add rather than replace keeps this fragment below, so popping shows it again.
        ft.add(R.id.content_container, storageFragment).addToBackStack(null).commit();
    }


    @Override
    public void onSelectTarget() {
        final Context context = getActivity();
        if (context != null) {
            // When the card is writable the user is told to pick a folder here; otherwise the
            // storage page is opened through PageNavigator.
            if (AppUtil.sdCardWritable) {
                Util.showTip(context, context.getString(R.string.Select_Directory));
            }else {
                PageNavigator.openStorageAndNotify(context,false, false);
            }
        }
    }

    public void setSdCard(boolean isSdCard) {

        this.isSdCard = isSdCard;

    }

    private void hideKeyboard(final View focusView) {
        Activity context = getActivity();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Needs the view that owns the keyboard, here the dialog's text field.
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    private void toggleKeyboard() {

        Activity context = getActivity();

        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if(imm != null) {
                // SHOW_FORCED toggles the keyboard, so it is hidden again by the dialog buttons
                // through hideKeyboard.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }

    }

    public void showNewFolderDialog(String filename, Boolean isSaf) {


        View editview;

        try {
            editview = LayoutInflater.from(mainActivity).inflate(R.layout.floder_new, null);

            final EditText editText = editview.findViewById(R.id.rename_etv);

            // The keyboard is toggled before the dialog opens, and both buttons close it again
            // before dismissing.
            toggleKeyboard();
            final AlertDialog renameDialog = new AlertDialog.Builder(getActivity()).setTitle(filename)
                    .setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> onNewFolderConfirm(editText, isSaf, dialog, which)).setNegativeButton(R.string.cancel, (dialog, which) -> onNewFolderCancel(editText, dialog, which)).create();
            renameDialog.setView(editview);
            renameDialog.show();
            // getButton returns null until the dialog is shown, so tinting has to come after show;
            // failures are only printed.
            renameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeColors.PRIMARY_COLOR);
            renameDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeColors.PRIMARY_COLOR);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showPastePath() {
        ArrayList<PathItem> items = new ArrayList<>();
        // Prepends a type 2 root entry labelled with the lan_root_type string to the usual
        // segments; onPathItemClick allows for the shift in positions.
        items.add(new PathItem(getResources().getString(R.string.lan_root_type), 2));
        items.addAll(pathSegments);
        pathAdapter.setData(items);
        pathRecycler.scrollToPosition(pathAdapter.getItemCount() - 1);
    }

    public final void onNewFolderCancel(EditText editText, DialogInterface dialog, int which) {

        hideKeyboard(editText);
        dialog.dismiss();

    }

    public final void onNewFolderConfirm(EditText editText, Boolean isSaf, DialogInterface dialog, int which) {
        try {


            hideKeyboard(editText);

            // The name is trimmed, so a blank name counts as empty and only shows a toast.
            String textString = editText.getText().toString().trim();
            if (!textString.isEmpty()) {

                if (isSaf) {

                    // The SAF branch creates the folder through the app context and leaves
                    // pendingPath unset, so the list does not scroll to it after reloading.
                    Util.createFolder(requireContext(), currentPath + "/" + textString);


                    loadFiles();
                    dialog.dismiss();

                    Util.showToast(getActivity(), getActivity().getString(R.string.create_folder_success));

                } else {

                    Util.createFolder(mainActivity, currentPath + "/" + textString);

                    // Set before loadFiles so the new folder is scrolled into view once the reload
                    // finishes.
                    pendingPath = currentPath + "/" + textString;
                    loadFiles();
                    dialog.dismiss();
                    Util.showToast(getActivity(), getActivity().getString(R.string.create_folder_success));

                }
            } else {
                Util.showToast(getActivity(), getString(R.string.can_not_empty));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
