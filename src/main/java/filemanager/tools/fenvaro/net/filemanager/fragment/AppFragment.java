/*
 * Shows installed apps in a list that can be filtered by name from a search box in the toolbar.
 * onCreateView inflates the layout, binds the views, makes the toolbar the host activity's action
 * bar and starts LoadFilesTask. The task shows the loading view, fetches the apps on a worker
 * thread, and on the main thread stores them in files and in the adapter. filterFiles reads files,
 * so searches before loading finishes do nothing.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import file.adapter.AppListAdapter;
import adapters.ItemDivider;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import java.util.ArrayList;

import media.scan.MediaQueryHelper;

import model.AppInfo;

public class AppFragment extends androidx.fragment.app.Fragment {

   public Toolbar toolbar;

   public RecyclerView fileRecycler;
   public AppListAdapter adapter;
   /**
    * The complete unfiltered list; it stays null until LoadFilesTask finishes.
    */
   public ArrayList<AppInfo> files;
   public ItemDivider itemDecoration;

   public RelativeLayout emptyDataView;
   public RelativeLayout emptySearchView;
   public TextView emptyDataText;
   public TextView emptySearchText;

   public RelativeLayout loadingSearchView;

   /**
    * The adapter is created while files is still null on first creation; the real list arrives
    * later through setItems.
    */
   private void setupRecyclerView() {
      fileRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
      adapter = new AppListAdapter(getActivity(), files);
      fileRecycler.setAdapter(adapter);
      itemDecoration = new ItemDivider(getActivity(), 1);
      fileRecycler.addItemDecoration(itemDecoration);
      // The empty string argument is ignored by doInBackground.
      new LoadFilesTask().execute("");
   }

   private void bindViews(View view) {
      toolbar = view.findViewById(R.id.toolbar);
      fileRecycler = view.findViewById(R.id.file_recycle);
      emptyDataView = view.findViewById(R.id.empty_data_view);
      emptySearchView = view.findViewById(R.id.empty_search_view);
      emptyDataText = view.findViewById(R.id.empty_data_tv);
      emptySearchText = view.findViewById(R.id.empty_search_tv);
      loadingSearchView = view.findViewById(R.id.loading_search_view);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, onCreateOptionsMenu is never called and the search box does not appear.
      setHasOptionsMenu(true);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.menu_apk, menu);
      MenuItem menuItem = menu.findItem(R.id.main_search);
      SearchView searchView = (SearchView) menuItem.getActionView();
      searchView.setQueryHint("Search");
      // Only text changes filter the list; submit returns false so the default handling runs.
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextSubmit(String s) {
            return false;
         }

         @Override
         public boolean onQueryTextChange(String s) {
            filterFiles(s);
            return false;
         }
      });
      searchView.setSubmitButtonEnabled(false);
      // Both callbacks return true so the search view can expand and collapse.
      MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
         @Override
         public boolean onMenuItemActionCollapse(MenuItem item) {
            return true;
         }

         @Override
         public boolean onMenuItemActionExpand(MenuItem item) {
            return true;
         }
      });
      super.onCreateOptionsMenu(menu, inflater);
   }

   public String getTitleText() {
      return getString(R.string.App);
   }

   public void setupToolbar(Toolbar toolbar) {
      toolbar.setTitle(getTitleText());
      toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
      // The cast requires the host to be MainActivity; any other activity throws
      // ClassCastException.
      MainActivity mainActivity = (MainActivity) getActivity();
      mainActivity.setSupportActionBar(toolbar);
      mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()){
         // There is no break; after going back, control still reaches the base class.
         case android.R.id.home:
            ((MainActivity) getActivity()).onBackPressed();
      }
      return super.onOptionsItemSelected(item);
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.layout_base_fragment, container, false);
      bindViews(view);
      // bindViews must run first because the toolbar and list setup read the fields it assigns.
      setupToolbar(toolbar);
      setupRecyclerView();
      return view;
   }


   private void filterFiles(String query) {
      if (files != null) {
         ArrayList<AppInfo> filteredFiles = new ArrayList<>();
         for (AppInfo file : files) {
            // Case-insensitive substring match: "cal" keeps "Calculator" and "My Calendar"; an
            // empty query keeps every app.
            if (file.getName().toLowerCase().contains(query.toLowerCase())) {
               filteredFiles.add(file);
            }
         }
         adapter.setItems(filteredFiles);
         adapter.notifyDataSetChanged();
         // The message is set on every call, but its view is visible only when nothing matched.
         emptySearchText.setText("can't find any resource about " + query);
         emptySearchView.setVisibility(filteredFiles.size() == 0 ? View.VISIBLE : View.GONE);
      }
   }

   public class LoadFilesTask extends AsyncTask<String, Void, ArrayList<AppInfo>> {

      /**
       * Runs on a worker thread before onPostExecute.
       */
      @Override
      public ArrayList<AppInfo> doInBackground(String... strings) {
         // The list is stored in files in onPostExecute so that filterFiles searches the complete set.
         return MediaQueryHelper.getInstalledApps(getActivity());
      }

      @Override
      public void onPreExecute() {
         // Runs on the main thread before the background work starts.
         loadingSearchView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPostExecute(ArrayList<AppInfo> files) {
         loadingSearchView.setVisibility(View.GONE);
         AppFragment.this.files = files;
         // Hides any empty-search view left from filtering before the reload.
         emptySearchView.setVisibility(View.GONE);
         // A null result skips the empty-data message, but the adapter still receives the null
         // list.
         if(files != null){
            emptyDataText.setText("can't find any resource");
            emptyDataView.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
         }
         adapter.setItems(files);
         adapter.notifyDataSetChanged();
      }
   }
}
