/*
 * Shows the files of one directory in a RecyclerView, and in multi-select mode switches its menus
 * and bottom bar to selection actions. onCreate reads the "path" argument and registers a receiver
 * for the multi-select broadcasts. onCreateView binds the views, builds the toolbar breadcrumb and
 * adapter, and starts LoadFilesTask, which fills mFiles off the main thread and then hands it to
 * the adapter. Typing in search filters mFiles by path, and collapsing search reloads from disk.
 * The options menu is rebuilt from the adapter's selected count, and breadcrumb taps stack a new
 * instance of this fragment for the chosen ancestor directory.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kx.tools.base.bean.MediaItem;

import androidx.annotation.Nullable;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;
import filemanager.tools.fenvaro.net.filemanager.Utils.ThemeColors;
import filemanager.tools.fenvaro.net.filemanager.View.PathView;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;
import filemanager.media.ClipBoard;

import io.FileInfo;

import java.util.ArrayList;

import app.storage.CacheDirs;
import file.adapter.DividerItemDecoration;
import file.adapter.FileListAdapter2;

import callback.FileListCallback;

public class SeeCompressFragment extends Fragment implements FileListCallback {
    public RecyclerView recyclerView;
    public FileListAdapter2 listAdapter;
    public TextView emptyDataDesc;
    public RelativeLayout emptyDataLayout;
    /**
     * Written by LoadFilesTask on its worker thread and read by filterFiles and scrollToFile; it
     * is null until the first load returns.
     */
    public ArrayList<FileInfo> mFiles;
    public BroadcastReceiver mReceiver;
    public MainActivity mainActivity;
    /**
     * Directory being listed; taken from the "path" argument, otherwise set by loadFiles to the
     * cache default.
     */
    public String path;
    public DividerItemDecoration divider;
    /**
     * Read only when copying it into a fragment opened from the breadcrumb.
     */
    public boolean sortAscending = true;
    /**
     * Selects the SD title, the second storage as breadcrumb fallback and the adapter's SD mode;
     * it is passed on to fragments opened from the breadcrumb.
     */
    public boolean sdCard;
    public RelativeLayout emptySearchLayout;
    public TextView emptySearchDesc;
    public HorizontalScrollView pathScrollView;
    public PathView pathView;
    public BottomNavigationView bnv_;
    /**
     * Folder just created in the dialog; the next successful load scrolls to it and then clears
     * it.
     */
    public String pendingPath;
    public boolean multiSelect = false;
    /**
     * Applied to the adapter again after every load.
     */
    public boolean longPressEnabled = true;
    public ImageView addFolderButton;
    public CacheDirs storageManager = new CacheDirs(0);
    public Toolbar toolbar;

    /**
     * Sends bottom-bar taps through onOptionsItemSelected and always reports the tap as handled,
     * whatever that method returns.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        onOptionsItemSelected(menuItem);
        return true;
    }

    /**
     * Attached to bnv_ only in multi-select mode; updateBottomNav detaches it otherwise.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return SeeCompressFragment.this.onMenuItemSelected(item);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        mainActivity = (MainActivity) getActivity();
        if (getArguments() != null) {
            path = getArguments().getString("path");
        }
        // Two actions drive selection mode: "cancelMutiple" leaves multi-select and clears the
        // adapter's selection, and "onMultiple" enters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cancelMutiple");
        intentFilter.addAction("onMultiple");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("cancelMutiple".equals(action)) {
                    multiSelect = false;
                    ((FileListAdapter2) recyclerView.getAdapter()).exitMultiMode();
                } else if ("onMultiple".equals(action)) {
                    multiSelect = true;
                }

                // Runs for both actions so onCreateOptionsMenu can swap between the normal and
                // selection menus.
                mainActivity.invalidateOptionsMenu();
            }
        };
        // From Tiramisu on, registerReceiver takes an extra flags argument. Registration is on the
        // activity, so onDestroy must unregister it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mainActivity.registerReceiver(mReceiver, intentFilter, 2);
        } else {
            mainActivity.registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews must run first: it assigns the toolbar and other views that setupToolbar and
        // setupList use. Its call to updateBottomNav relies on mainActivity, which onCreate set
        // earlier. setupList starts the first load.
        View rootView = inflater.inflate(R.layout.layout_storage_fragment, container, false);
        bindViews(rootView);
        setupToolbar(toolbar);
        setupList();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mainActivity.isClipVisible();
        // In multi-select mode the selection menu replaces the normal one, chosen by how many
        // items are selected.
        if (!mainActivity.isMultiSelect()) {
            inflater.inflate(R.menu.menu_storage, menu);
            MenuItem pasteItem = menu.findItem(R.id.main_paste);
            // Paste is shown only while the clipboard holds items.
            pasteItem.setVisible(ClipBoard.INSTANCE.hasItems());

            // Joins the cache root's last name with this path's last segment, slash included. For
            // example, root "/a/cache" and path "/x/ext" give "cache/ext". A path ending in a
            // slash, as the default one does, adds just "/".
            String title = fileNameOf(CacheDirs.cacheRoot) + lastPathSegment(this.path);
            toolbar.setTitle(title);
            final MenuItem menuItem = menu.findItem(R.id.main_search);
            final SearchView searchView = (SearchView) menuItem.getActionView();
            searchView.setQueryHint("Search");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Each keystroke refilters the loaded list; returning false leaves the
                    // SearchView's default handling in place.
                    SeeCompressFragment.this.filterFiles(query);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit only drops focus, because filtering already happened while typing.
                    searchView.clearFocus();
                    return true;
                }
            });
            searchView.setSubmitButtonEnabled(false);
            MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Filtering replaced the adapter's data with a subset, so collapsing reloads
                    // the full directory from disk.
                    SeeCompressFragment.this.loadFiles();
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            });
        } else {
            updateSelectionMenu(inflater, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Asks for a folder name and creates it under path. The dialog is not cancelable, so only its
     * two buttons close it. A trimmed empty name shows a message and creates nothing. Otherwise
     * the folder is created, remembered in pendingPath and the list reloaded. Both buttons hide
     * the keyboard that was requested before the dialog opened.
     */
    public void showCreateFolderDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(this.mainActivity).inflate(R.layout.floder_new, (ViewGroup) null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.rename_etv);
        showKeyboard();
        builder.setTitle(title).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                hideKeyboard(editText);
                String folderName = editText.getText().toString().trim();
                if (!folderName.isEmpty()) {
                    Util.createDirectory(mainActivity, path + "/" + folderName);
                    // Must be set before loadFiles so the task's post-load step can find the new
                    // entry and scroll to it.
                    pendingPath = path + "/" + folderName;
                    loadFiles();
                    dialogInterface.dismiss();
                    return;
                }
                Util.showMessage(getActivity(), getString(R.string.can_not_empty));
            }

        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                hideKeyboard(editText);
                dialogInterface.dismiss();
            }

        });

        AlertDialog dialog = builder.create();
        dialog.setView(dialogView);
        dialog.show();
        int color = ThemeColors.PRIMARY_COLOR;
        // getButton works only after show(), so the colouring must stay below it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }

    @Override
    public void onMenuChanged() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActionDone(Integer value) {
        loadFiles();
    }

    @Override
    public void onSelectionChanged(int totalSize, int selectedCount, int position) {
        toolbar.setTitle(selectedCount + "/" + totalSize);
        if (totalSize == selectedCount) {
            listAdapter.setSelectAll(true);
            mainActivity.invalidateOptionsMenu();
        } else {
            FileListAdapter2 statisticsFileListAdapter = listAdapter;
            if (statisticsFileListAdapter != null && statisticsFileListAdapter.isSelectAll()) {
                listAdapter.setSelectAll(false);
                mainActivity.invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onAdapterUpdated() {
    }

    @Override
    public void onExitMultiSelect() {
        multiSelect = false;
        getActivity().invalidateOptionsMenu();
        toolbar.setTitle(getString(sdCard ? R.string.storage_sd : R.string.storage));
    }


    /**
     * Lists path on a worker thread and publishes the result on the UI thread; the result depends
     * only on path, not on the String argument.
     */
    public class LoadFilesTask extends AsyncTask<String, Void, ArrayList<FileInfo>> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public ArrayList<FileInfo> doInBackground(String... params) {

            // Assigns mFiles from the worker thread as well as returning it, so onPostExecute
            // passes that same list to the adapter.
            mFiles = AppUtil.listFileItems(getActivity(), path);

            return mFiles;
        }

        @Override
        public void onPostExecute(ArrayList<FileInfo> fileList) {
            // A null result shows the empty-data view and leaves the adapter's previous rows in
            // place.
            if (fileList != null) {
                Log.d("refreshloadExecute: ", "==");
                emptySearchLayout.setVisibility(View.GONE);
                emptyDataDesc.setText("can't find any resource");
                // This is an unfiltered listing, so the search-empty view is hidden, and the
                // empty-data view shows only for a list of size zero.
                emptyDataLayout.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);
                FileListAdapter2 adapter = (FileListAdapter2) recyclerView.getAdapter();
                // Refreshing the data here also replaces any filtered subset that search left in
                // the adapter.
                adapter.setLongPressEnabled(longPressEnabled);
                adapter.updateData(mFiles, null);
                adapter.notifyDataSetChanged();

                // Scroll to a folder that was just created, then forget it
                if (pendingPath != null) {
                    scrollToFile(pendingPath);
                    pendingPath = null;
                }
            } else {
                emptySearchLayout.setVisibility(View.GONE);
                emptyDataDesc.setText("can't find any resource");
                emptyDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Scrolls to the first entry whose path exactly equals filePath and does nothing when none
     * matches. It needs mFiles non-null, which holds when onPostExecute calls it after a non-null
     * result.
     */
    public final void scrollToFile(String filePath) {
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i).getPath().equals(filePath)) {
                recyclerView.smoothScrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Shows exactly one of select-all and cancel-all; with no adapter allSelected is false, so
     * select-all shows.
     */
    private void updateMoreMenu(Menu menu) {
        FileListAdapter2 fileListAdapter = listAdapter;
        boolean allSelected = fileListAdapter != null && fileListAdapter.isSelectAll();
        menu.findItem(R.id.menu_more_all).setVisible(!allSelected);
        menu.findItem(R.id.menu_more_cancel_all).setVisible(allSelected);
    }

    /**
     * Builds a new list of entries whose normalized full path contains the query, so a query
     * matching a parent folder name matches every entry. mFiles itself is never changed. The
     * no-match message is shown only when the result is empty, and the empty-data view is hidden.
     */
    private void filterFiles(String query) {
        if (query != "") {
            FileListAdapter2 adapter = (FileListAdapter2) recyclerView.getAdapter();
            this.emptyDataLayout.setVisibility(View.GONE);
            ArrayList<FileInfo> matched = new ArrayList<>();
            ArrayList<FileInfo> files = this.mFiles;
            if (files != null) {
                for (FileInfo fileInfo : files) {
                    String name = fileInfo.getPath();
                    if (Util.normalize(name).contains(query)) {
                        matched.add(fileInfo);
                    }
                }
            }
            this.emptySearchDesc.setText("can't find any resource about '" + query + "'");
            this.emptySearchLayout.setVisibility(matched.size() == 0 ? View.VISIBLE : View.GONE);
            adapter.updateData(matched, null);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The adapter is created with mFiles as it stands, usually still null, and loadFiles fills it
     * afterwards. The path bar and add-folder button are hidden in this screen.
     */
    private void setupList() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new FileListAdapter2(getActivity(), mFiles, true);
        listAdapter.setSelectionListener(this);
        listAdapter.setSdMode(this.sdCard);

        recyclerView.setAdapter(listAdapter);
        divider = new DividerItemDecoration(getActivity(), 1);
        recyclerView.addItemDecoration(divider);
        pathScrollView.setVisibility(View.GONE);
        addFolderButton.setVisibility(View.GONE);
        loadFiles();
    }

    /**
     * Fills in the default path on first use, then starts a new task on each call. Each finished
     * task overwrites mFiles and the adapter's data.
     */
    public final void loadFiles() {
        if (path == null) {
            // Default is the "ext" folder under the directory from CacheDirs.getCacheDir; the
            // trailing slash makes lastPathSegment return "/".
            path = CacheDirs.getCacheDir(getActivity(), null).getPath() + "/ext/";
        }
        LoadFilesTask loadFilesTask = new LoadFilesTask();
        String[] params = {""};
        loadFilesTask.execute(params);
    }

    public void onMediaChanged(ArrayList<MediaItem> arrayList, ArrayList<MediaItem> otherList) {

        // Refreshes the adapter when either list is non-null; when both are null there is nothing
        // to do.
        if (arrayList != null || otherList != null) {
            ((FileListAdapter2) recyclerView.getAdapter()).refreshAfterAction();
        }
    }

    /**
     * Makes the toolbar the activity's action bar with an up button and builds the breadcrumb from
     * the path split on "/". This runs before loadFiles sets the cache default, so a fragment
     * without a path argument shows a storage root here. Every breadcrumb tap passes its index and
     * the same full path to navigateToPath.
     */
    public void setupToolbar(Toolbar toolbar) {

        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);

        MainActivity activity = (MainActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String currentPath = this.path;
        // Without a path argument fall back to the first storage, or the SD card when requested
        if (currentPath == null) {
            currentPath = (this.sdCard && AppUtil.storageHelper.getStoragePaths().length > 1) ? AppUtil.storageHelper.getStoragePaths()[1] : AppUtil.storageHelper.getStoragePaths()[0];
        }
        final String fullPath = currentPath;
        // A leading slash gives an empty first element: "/storage/emulated/0" splits to "",
        // "storage", "emulated", "0".
        String[] pathParts = fullPath.split("/");

        pathView.buildPath(getActivity(), pathParts, new PathView.PathClickListener() {
            @Override
            public void onPathClick(int position) {
                navigateToPath(fullPath, position);

            }
        });
    }

    /**
     * Rebuilds the prefix of fullPath up to the tapped index, starting at 1 to skip the empty
     * element before the leading slash. For example, "/storage/emulated/0" with position 2 gives
     * "/storage/emulated", and position 0 gives "". A new instance with that path, the same sort
     * flag and sdCard is added over content_container with a back-stack entry. The activity's
     * back-stack counter is bumped first.
     */
    public final void navigateToPath(String fullPath, int position) {
        boolean ascending = this.sortAscending;
        StringBuilder sb = new StringBuilder();
        String[] split = fullPath.split("/");
        for (int i = 1; i <= position; i++) {
            sb.append("/").append(split[i]);
        }
        String path = sb.toString();
        ((MainActivity) getActivity()).incrementBackStack();
        FragmentTransaction beginTransaction = ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction();
        SeeCompressFragment compressFragment = new SeeCompressFragment();
        compressFragment.sortAscending = ascending;
        compressFragment.sdCard = this.sdCard;
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        compressFragment.setArguments(bundle);
        beginTransaction.add(R.id.content_container, compressFragment).addToBackStack(null).commit();

    }


    private void bindViews(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) view.findViewById(R.id.storage_recycle);
        pathView = (PathView) view.findViewById(R.id.storage_path_llt);
        pathScrollView = (HorizontalScrollView) view.findViewById(R.id.storage_path_slt);
        emptyDataLayout = (RelativeLayout) view.findViewById(R.id.empty_data_view);
        emptySearchLayout = (RelativeLayout) view.findViewById(R.id.empty_search_view);
        emptyDataDesc = (TextView) view.findViewById(R.id.empty_data_tv);
        emptySearchDesc = (TextView) view.findViewById(R.id.empty_search_tv);
        addFolderButton = (ImageView) view.findViewById(R.id.add_floder);
        bnv_ = view.findViewById(R.id.bnv_when_select_fm_);
        bnv_.setLabelVisibilityMode(1);
        // toolbar and bnv_ are assigned above, so this initial no-selection update must stay after
        // them.
        updateBottomNav(0, 1);

        addFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateFolderDialog(getString(R.string.new_floder));//新建文件夹
            }
        });
    }

    /**
     * Hides the soft keyboard for the window holding the given view; it does nothing if the
     * service is unavailable.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(2, 0);
        }
    }

    /**
     * Returns the text from the last slash on, keeping the slash: "/a/b" gives "/b", "/a/b/" gives
     * "/", and a string with no slash comes back whole.
     */
    private String lastPathSegment(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        return lastIndexOf != -1 ? path.substring(lastIndexOf) : path;
    }

    /**
     * Like lastPathSegment but without the slash: "/a/b" gives "b".
     */
    private String fileNameOf(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        return lastIndexOf != -1 ? path.substring(lastIndexOf + 1) : path;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().invalidateOptionsMenu();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                pathScrollView.fullScroll(66);
            }
        }, 200L);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        MainActivity mainActivity = (MainActivity) getActivity();
        if (itemId == android.R.id.home) {
            if (ClipBoard.INSTANCE.hasItems()) {
                mainActivity.resetClipState();
                mainActivity.invalidateOptionsMenu();
            } else {
                mainActivity.popAllFragments();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mainActivity.unregisterReceiver(mReceiver);

    }

    public void setSortAscending(boolean b) {
        sortAscending = b;
    }

    /**
     * Must be set before onCreateView, where setupList and setupToolbar read it.
     */
    public void setSdCard(boolean b) {
        sdCard = b;
    }


    /**
     * Picks the menu from the adapter's selected-map size: none, exactly one, or several. Only the
     * last two get the select-all pair adjusted.
     */
    public void updateSelectionMenu(MenuInflater menuInflater, Menu menu) {
        int selectedCount;
        FileListAdapter2 fileListAdapter = (FileListAdapter2) recyclerView.getAdapter();
        selectedCount = fileListAdapter.getSelectedMap().size();
        if (selectedCount == 0) {
            menuInflater.inflate(R.menu.menu_multiple_none, menu);
        } else if (selectedCount == 1) {
            menuInflater.inflate(R.menu.menu_multiple_one, menu);
            updateMoreMenu(menu);
        } else {
            menuInflater.inflate(R.menu.menu_multiple, menu);
            updateMoreMenu(menu);
        }
    }

    /**
     * Outside multi-select this hides the bar and detaches its listener. In multi-select it shows
     * the cancel icon, and copy, delete, cut and favorite are enabled only when cnt > 0. Location
     * -1 shows favorite in that state, 1 hides it, and any other value shows it disabled. For
     * example, cnt 3 with location 0 gives favorite visible but disabled.
     */
    public void updateBottomNav(int cnt, int location) {
        if (!mainActivity.isMultiSelect()) {
            toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
            bnv_.setVisibility(View.GONE);
            bnv_.setOnNavigationItemSelectedListener(null);
        } else {
            if (getActivity() == null) return;
            toolbar.setNavigationIcon(R.mipmap.ic_cancel_fm1);
            boolean hasSelection = cnt > 0;
            MenuItem favoriteItem = bnv_.getMenu().findItem(R.id.menu_favorite_action_file_fm);
            bnv_.getMenu().findItem(R.id.menu_copy_file_b_fm).setEnabled(hasSelection);
            bnv_.getMenu().findItem(R.id.menu_recycle_bin_fm).setEnabled(hasSelection);
            bnv_.getMenu().findItem(R.id.menu_cut_file_fm).setEnabled(hasSelection);
            favoriteItem.setEnabled(hasSelection);
            if (location != -1) {
                if (location != 1) {
                    favoriteItem.setVisible(true);
                    favoriteItem.setEnabled(false);
                } else {
                    favoriteItem.setVisible(false);
                }
            } else {
                favoriteItem.setVisible(true);
            }
            bnv_.setVisibility(View.VISIBLE);
            bnv_.setOnNavigationItemSelectedListener(navListener);
        }
    }

}
