/*
 * Abstract base for a file list screen titled with filePath. onCreateView inflates the layout,
 * binds the toolbar and list and sets up the toolbar; setupList then creates an empty list, its
 * adapter and a divider, and starts DetailLoadTask. The task calls the subclass's loadItems on a
 * background thread and hands the items list to the adapter on the main thread. Toolbar search
 * text filters items by path and gives the matches to the adapter.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import io.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;

import file.adapter.DividerItemDecoration;
import file.adapter.NormalFileAdapter;

public abstract class DetailFragment extends Fragment {
    /**
     * Set by the subclass before onCreateView; shown as the toolbar title.
     */
    public String filePath;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public FileCategoryHelper categoryHelper;
    public NormalFileAdapter adapter;
    public DividerItemDecoration itemDecoration;
    public HashMap<String, ArrayList<FileInfo>> categorizedData;
    /**
     * Created in setupList and given to the adapter; the load task returns this same field after
     * loadItems.
     */
    public ArrayList<FileInfo> items;

    public DetailFragment() {
    }

    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        recyclerView = rootView.findViewById(R.id.file_recycle);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setupList() {
        categoryHelper = FileCategoryHelper.getInstance(getActivity());
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NormalFileAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        itemDecoration = new DividerItemDecoration(getActivity(), 1);
        recyclerView.addItemDecoration(itemDecoration);
        // Started only after the adapter exists, because onPostExecute uses it.
        new DetailLoadTask().execute("");
    }

    /**
     * The adapter receives a new list of matches while items stays whole, so each keystroke
     * filters the full list. The term is compared as typed, with no lowercasing.
     */
    private void filterItems(String searchTerm) {
        if (searchTerm != "") {
            ArrayList<FileInfo> filteredItems = new ArrayList<>();
            for (final FileInfo item : items) {
                if (Util.toSearchText(item.getPath()).contains(searchTerm)) {
                    filteredItems.add(item);
                }
            }
            adapter.setItems(filteredItems);
            adapter.notifyDataSetChanged();
        }
    }

    public abstract void loadItems();

    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getFilePath());
        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
        // Requires a MainActivity host; any other activity makes the cast throw.
        MainActivity mainActivity=(MainActivity)getActivity();
        mainActivity.setSupportActionBar(toolbar);
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // This menu is built only if a subclass calls setHasOptionsMenu(true), as
        // DocDetailFragment does in onCreate.
        inflater.inflate(R.menu.menu_apk, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.main_search);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String query) {
                filterItems(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(final String text) {
                return false;
            }
        });
        searchView.setSubmitButtonEnabled(false);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_filedoc_fragment, container, false);
        bindViews(rootView);
        setupToolbar(toolbar);
        setupList();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    public class DetailLoadTask extends AsyncTask<String, Void, ArrayList<FileInfo>> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public ArrayList<FileInfo> doInBackground(final String... params) {
            // loadItems runs on the background thread, so implementations must not touch views.
            loadItems();
            return items;
        }

        @Override
        public void onPostExecute(final ArrayList<FileInfo> items) {
            // The parameter shadows the field and is the list that doInBackground returned.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}
