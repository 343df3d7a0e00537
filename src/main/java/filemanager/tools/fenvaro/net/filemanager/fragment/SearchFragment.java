/*
 * Shows media files whose names match a search query, starting from the "querytext" argument. A
 * full media scan runs once in LoadFilesTask; it caches the results in searchResult and allFiles,
 * builds a SearchResultAdapter and applies the query. Each later query, from the toolbar
 * SearchView or a deletion, runs FilterFilesTask over the cached allFiles and replaces the
 * adapter's data with one category of matches. A MusicPlayerController created in onViewCreated
 * plays audio items from the list. It is hidden on each new search, paused in onPause and released
 * with the view.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FileCache;
import file.adapter.OnDeleteListener;
import file.adapter.SearchResultAdapter;
import model.FileCategory;
import io.FileEntry;
import io.FileInfo;
import filemanager.media.SearchUtils;
import common.ActionListener;
import common.PopupConfig;
import media.scan.MediaQueryHelper;
import androidx.collection.ArrayMap;
import app.ui.MusicPlayerController;

import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.PermissionTool;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements ActionListener, OnDeleteListener {


    public Toolbar toolbar;
    public FileCache fileCache;
    public MusicPlayerController playbackBar;
    public SearchResultAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView,loadingView;
    public MainActivity mainActivity;
    public String queryText;
    public FileCategoryHelper categoryHelper;
    public PopupConfig searchResult;
    public ArrayList<FileEntry> allFiles;

    /**
     * Static accessors that take the fragment as an argument; LoadFilesTask reaches the loading
     * view and callback wiring through getLoadingView and setupCallbacks.
     */
    public static RelativeLayout getLoadingView(SearchFragment fragment) {
        return fragment.loadingView;
    }

    public static SearchResultAdapter getAdapter(SearchFragment fragment) {
        return fragment.adapter;
    }

    public static String getQueryText(SearchFragment fragment) {
        return fragment.queryText;
    }

    public static void setAdapter(SearchFragment fragment, SearchResultAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void setupCallbacks(SearchFragment fragment) {
        fragment.bindAdapterCallbacks();
    }

    /**
     * The callbacks are stored on the adapter instance, so this must run again each time a new
     * SearchResultAdapter is created, as initRecycler and LoadFilesTask do.
     */
    private void bindAdapterCallbacks() {
        SearchFragment self = this;
        adapter.musicListener = file -> self.togglePlayback(file);
        adapter.playChecker = file -> self.isItemPlaying(file);
    }

    /**
     * Passed as the controller's first button callback; binds the item adapter.findNextAudio
     * returns, and does nothing if there is none, no controller or no host activity.
     */
    private void playPrevious(View v) {
        FileInfo side = adapter.findNextAudio();
        if (side != null && playbackBar != null && getActivity() != null) {
            playbackBar.bindTrack(getActivity(), side);
        }
    }

    /**
     * Second button callback; same guards as playPrevious but uses adapter.findPreviousAudio.
     */
    private void playNext(View v) {
        FileInfo side = adapter.findPreviousAudio();
        if (side != null && playbackBar != null && getActivity() != null) {
            playbackBar.bindTrack(getActivity(), side);
        }
    }

    @Override
    public void onSelectionChanged() {

    }


    /**
     * A null position means there is no row to remove from the adapter.
     */
    @Override
    public void onDeleteFinished(Integer position) {
        if (position != null) {
            adapter.deleteItemAt(position);
        }
    }

    /**
     * Runs from onActivityCreated, after onCreateView and onViewCreated have bound the views and
     * created playbackBar. With no cached files, loadData scans and LoadFilesTask.onPostExecute
     * finishes the setup. Otherwise the cached searchResult is reused and filtered at once, so a
     * recreated view does not rescan.
     */
    public void initRecycler(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (allFiles==null) {
            loadData();
        } else {
            loadingView.setVisibility(View.GONE);
            adapter = new SearchResultAdapter(getActivity(), searchResult, this);
            bindAdapterCallbacks();
            adapter.setCallback(this);
            adapter.setLongClickEnabled(false);
            recyclerView.setAdapter(adapter);
            performSearch(queryText);
        }


    }

    /**
     * Assumes the host is MainActivity; after setSupportActionBar the support action bar exists,
     * so the up arrow can be enabled.
     */
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(queryText);
        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
        MainActivity activity = (MainActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    public void bindViews(View layout) {

        toolbar = (Toolbar) layout.findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) layout.findViewById(R.id.file_recycle);
        emptyView = (RelativeLayout) layout.findViewById(R.id.empty_search_view);
        loadingView = (RelativeLayout) layout.findViewById(R.id.loading_search_view);


    }

    /**
     * Four outcomes: a null file hides the player; the file now playing is paused; the current but
     * paused file resumes via startPlayback(false); any other file is bound as a new track.
     * Nothing happens without a controller, and only the null case runs without an activity.
     */
    public final void togglePlayback(FileInfo file) {
        if (playbackBar != null) {
            if (file == null) {
                playbackBar.hidePlayer();
            } else if (getActivity() != null) {
                if (playbackBar.isPlayingTrack(file)) {
                    playbackBar.pausePlayback();
                } else if (playbackBar.isCurrent(file)) {
                    playbackBar.startPlayback(false);
                } else {
                    playbackBar.bindTrack(getActivity(), file);
                }
            }
        }
    }


    @Override
    public void onSelectionCountChanged(int allCount, int checkedCount, int otherCount) {
        // The title shows checked over total, for example 3 checked of 10 gives "3/10".
        toolbar.setTitle(checkedCount + "/" + allCount);
        // The menu is invalidated when everything becomes checked, and otherwise only if the
        // adapter was still flagged all-selected. Unchanged selections therefore do not redraw it.
        if (allCount == checkedCount) {
            adapter.setAllSelected(true);
            mainActivity.invalidateOptionsMenu();
        } else {
            if (adapter != null && adapter.isAllSelected()) {
                adapter.setAllSelected(false);
                mainActivity.invalidateOptionsMenu();
            }
        }
    }
    public final boolean isItemPlaying(FileInfo file) {
        return playbackBar != null && playbackBar.isPlayingTrack(file);
    }

    @Override
    public void onExitMultiMode() {

    }

    /**
     * The scan starts only when every permission type is granted; otherwise no task runs. The ""
     * argument is never read by doInBackground.
     */
    public void loadData(){
        if(playbackBar!=null) {
            playbackBar.hidePlayer();
        }
        if(getActivity()!=null && PermissionTool.hasPermission(getActivity(), PermissionTool.RequestType.ALL)) {
            new LoadFilesTask().execute("");
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // Kept so onSelectionCountChanged can call invalidateOptionsMenu.
        mainActivity = (MainActivity) getActivity();
        if (getArguments() != null) {
            queryText=getArguments().getString("querytext");
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //searchmode
        inflater.inflate(R.menu.menu_apk, menu);
        final MenuItem menuItem = menu.findItem(R.id.main_search);
        SearchView actionView = (SearchView) menuItem.getActionView();
        if(getActivity()!=null)
            SearchUtils.tintSearchCursor(getActivity(), actionView);
        actionView.setQueryHint("Search");
        actionView.clearFocus();

        actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {


                // Empty text is ignored, so clearing the box leaves the last results on screen.
                if (s.length() > 0) {
                    performSearch(s);
                }


                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting only collapses the view and sets the title, because the typed text
                // was already filtered on each change.
                menuItem.collapseActionView();
                toolbar.setTitle(s);

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });

        actionView.setSubmitButtonEnabled(false);
        super.onCreateOptionsMenu(menu, inflater);
        if (playbackBar != null) {
            playbackBar.hidePlayer();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_base_fragment,container,false);
        bindViews(view);
        setupToolbar(toolbar);
        return view;
    }

    @Override
    public void onDelete() {
        // Refilters with the current query so the list reflects the deletion.
        performSearch(queryText);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes every later playback call skip its work through its null check.
        if (playbackBar != null) {
            playbackBar.releasePlayer();
            playbackBar = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            // The home arrow delegates to the activity's back handling; the call still falls
            // through to super.
            MainActivity activity = (MainActivity) getActivity();
            activity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playbackBar != null) {
            playbackBar.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller wraps the player panel in this layout and gets the previous and next
        // handlers as its two button callbacks.
        playbackBar = new MusicPlayerController(view.findViewById(R.id.cl_music_play_fm_), v -> playPrevious(v), v -> playNext(v));
    }

    /**
     * Stores the query and title even before data exists. If LoadFilesTask is still running,
     * filtering waits, and its onPostExecute calls performSearch(queryText) with the latest stored
     * text.
     */
    public void performSearch(String s) {
        if(s!="") {

            if (playbackBar != null) {
                playbackBar.hidePlayer();
            }
            queryText = s;
            toolbar.setTitle(s);

            if(allFiles!=null)
                new FilterFilesTask().execute(s);
        }
    }

    @Override
    public void onEnterMultiMode() {

    }

    /**
     * Shows the loading view, queries all media categories off the main thread and merges them
     * into one PopupConfig. It then caches that config and installs a new adapter on the main
     * thread.
     */
    public class LoadFilesTask extends AsyncTask<String, Void, PopupConfig> {

        public PopupConfig result = new PopupConfig();
        public LoadFilesTask() {

        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPreExecute() {
            getLoadingView(SearchFragment.this).setVisibility(View.VISIBLE);
        }

        @Override
        public PopupConfig doInBackground(String... strings) {
            // Each map value is one category; result gathers both the category list and the flat
            // file list, and onPostExecute later reads the flat list through getAllFiles.
            ArrayMap<String, FileCategory> allMusicFiles = MediaQueryHelper.searchFiles(getActivity());
            for (int i = 0; i < allMusicFiles.size(); i++) {
                FileCategory category = allMusicFiles.valueAt(i);
                result.addCategory(category);
                result.addFiles(category.getFiles());
            }
            return result;


        }

        @Override
        public void onPostExecute(PopupConfig records) {
            // If the fragment has lost its activity, the UI work is skipped and nothing is cached.
            if (getActivity() == null) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            if (records != null) {
                searchResult = records;
                allFiles = records.getAllFiles();

                adapter = new SearchResultAdapter(getActivity(), records, SearchFragment.this);
                setupCallbacks(SearchFragment.this);
                adapter.setCallback(SearchFragment.this);
                adapter.setLongClickEnabled(false);
                recyclerView.setAdapter(adapter);
                performSearch(queryText);
            }

        }

    }


    /**
     * Builds a fresh PopupConfig holding a single category of files whose names contain the query,
     * ignoring case.
     */
    public class FilterFilesTask extends AsyncTask<String,Void,PopupConfig>{
        public PopupConfig result = new PopupConfig();
        public FilterFilesTask() {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public PopupConfig doInBackground(String... strings) {

            FileCategory category = new FileCategory("搜索结果");
            for (int i = 0; i < allFiles.size(); i++) {
                // The cast assumes every entry in allFiles is a FileInfo.
                FileInfo fileInfo = (FileInfo) allFiles.get(i);
                // Both sides are lowercased, so a query "Song" becomes "song" and matches any file
                // whose normalized lowercase name contains "song".
                String s = Util.normalizeName(fileInfo.getName().toLowerCase());

                if (s.contains(strings[0].toLowerCase())) {
                    category.addFile(fileInfo);
                }


            }
            result.addCategory(category);
            result.addFiles(category.files);
            return result;
        }

        @Override
        public void onPostExecute(PopupConfig records) {
            loadingView.setVisibility(View.GONE);

            if (records != null) {
                // result is the same object doInBackground returned as records, so the adapter
                // gets the new matches.
                adapter.setDataSource(result);

            }

        }
    }

}
