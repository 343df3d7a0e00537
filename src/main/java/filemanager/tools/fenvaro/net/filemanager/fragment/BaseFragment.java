/*
 * Abstract base for list screens hosted in MainActivity. onCreateView inflates the binding, binds
 * the views and sets up the toolbar, then waits 350 ms before starting DataLoadTask. That task
 * gathers the files from the subclass's getItems() off the main thread and passes them to
 * showResults. The loaded files are kept in items: each change of the toolbar search text filters
 * them by path and passes the matches to updateAdapter, and collapsing the search reloads
 * everything. A broadcast receiver flips the activity's multi-select flag, which decides whether
 * onCreateOptionsMenu builds the search menu or the subclass's selection menu and whether
 * updateSelectionState shows the bottom action bar.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.AdBanners;
import app.ui.binding3.BaseFragmentBinding;
import app.ui.binding3.SelectBottomBinding;
import app.storage.CacheDirs;
import app.util.billing.GiftHelper;

import filemanager.media.SearchUtils;
import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import gallery.recycle.RecycleItem;

import model.FileCategory;

import io.FileEntry;
import io.FileInfo;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import androidx.collection.ArrayMap;

import common.PopupConfig;

public abstract class BaseFragment extends Fragment {
    /**
     * Bound in bindViews; updateSelectionState swaps its navigation icon between the home icon and
     * the cancel icon as multi-select mode changes.
     */
    public volatile Toolbar toolbar;
    public RecyclerView recyclerView;
    public RelativeLayout emptyDataView;
    public RelativeLayout emptySearchView;
    public TextView emptyDataText;
    public TextView emptySearchText;
    public FileCategoryHelper categoryHelper;
    /**
     * Files from the latest load, replaced in DataLoadTask.onPostExecute. Until the first load
     * finishes it is null, and onSearchQuery then does nothing. Search casts each entry to
     * FileInfo.
     */
    public ArrayList<FileEntry> items;
    /**
     * Cast from getActivity() in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    public MainActivity mainActivity;
    public RelativeLayout loadingSearchView;
    /**
     * Registered in onViewCreated only while null; onDestroyView unregisters it and sets it back
     * to null so the next view registers a fresh one.
     */
    public BroadcastReceiver receiver;
    public FrameLayout bottomEmptyLayout;
    public View bottomView;
    public LinearLayout adCardLayout;
    public BottomNavigationView bottomNavigation;
    /**
     * Inflated lazily once in onCreateOptionsMenu and reused every time the menu is rebuilt;
     * released in onDestroy.
     */
    public GiftSwitchView giftView;
    /**
     * Both bindings are cleared in onDestroyView and recreated by the next onCreateView.
     */
    public BaseFragmentBinding binding;
    public SelectBottomBinding emptyBinding;

    public BaseFragment() {
    }

    /**
     * Shows the bottom action bar while in multi-select mode and hides it otherwise.
     * A favorite state of 1 switches the favorite item to "cancel favorite".
     */
    public void updateSelectionState(int selectedCount, int isFavoriteInt) {
        // Does nothing while the fragment is detached or hosted by another activity.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            if (!((MainActivity) getActivity()).isMultiSelect()) {
                toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
                bottomNavigation.setVisibility(View.GONE);
                bottomEmptyLayout.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                bottomNavigation.setOnNavigationItemSelectedListener(null);
            } else {
                toolbar.setNavigationIcon(R.mipmap.ic_cancel_fm1);
                // Copy, recycle, cut and favorite are enabled only when at least one item is
                // selected. For example, selectedCount 0 disables all four while the bar itself
                // stays visible.
                boolean isItemSelected = selectedCount > 0;
                MenuItem menuItem = bottomNavigation.getMenu().findItem(R.id.menu_favorite_action_file_fm);
                bottomNavigation.getMenu().findItem(R.id.menu_copy_file_b_fm).setEnabled(isItemSelected);
                bottomNavigation.getMenu().findItem(R.id.menu_recycle_bin_fm).setEnabled(isItemSelected);
                bottomNavigation.getMenu().findItem(R.id.menu_cut_file_fm).setEnabled(isItemSelected);
                menuItem.setEnabled(isItemSelected);
                // -1 and 0 both show the plain favorite item and 1 shows cancel-favorite; any
                // other value leaves the icon and title as they were.
                switch (isFavoriteInt) {
                    case -1:
                    case 0:
                        menuItem.setIcon(R.mipmap.ic_favorites);
                        menuItem.setTitle(R.string.favorite);
                        break;
                    case 1:
                        menuItem.setIcon(R.mipmap.ic_cancel_favorite);
                        menuItem.setTitle(R.string.Cancel_Favorite);
                        break;
                }
                bottomNavigation.setVisibility(View.VISIBLE);
                bottomEmptyLayout.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                // The listener is attached only while the bar is visible and removed again when
                // multi-select ends, so bottom-bar taps reach onOptionsItemSelected only in
                // multi-select mode.
                bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
            }
        }
    }

    public void startLoading() {
        categoryHelper = FileCategoryHelper.getInstance(mainActivity);
        // The Handler binds to the calling thread's looper, so this must run on the main thread,
        // as it does from onCreateView; loadData then runs 350 ms later.
        new Handler().postDelayed(this::loadData, 350);
    }

    public abstract String getTitle();

    /**
     * Needs mainActivity, so onCreate must already have run.
     */
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
        mainActivity.setSupportActionBar(toolbar);
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Routes item clicks into the same onOptionsItemSelected as toolbar items and always reports
     * the click as consumed.
     */
    public final boolean onMenuItemClick(final MenuItem item) {
        onOptionsItemSelected(item);
        return true;
    }

    public final void clearHook() {
    }
    /**
     * Bottom-bar selections share onOptionsItemSelected with the toolbar menu, so subclasses
     * handle both in one place.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        onOptionsItemSelected(item);
        return true;
    };

    public void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        recyclerView = rootView.findViewById(R.id.file_recycle);
        emptyDataView = rootView.findViewById(R.id.empty_data_view);
        emptySearchView = rootView.findViewById(R.id.empty_search_view);
        emptyDataText = rootView.findViewById(R.id.empty_data_tv);
        emptySearchText = rootView.findViewById(R.id.empty_search_tv);
        loadingSearchView = rootView.findViewById(R.id.loading_search_view);
        bottomNavigation = rootView.findViewById(R.id.bnv_when_select_fm_);
        // Always show the item labels
        bottomNavigation.setLabelVisibilityMode(com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomEmptyLayout = rootView.findViewById(R.id.fl_bottom_em_);
        bottomView = rootView.findViewById(R.id.v_bottom_em_);
        // Runs after the bottom views are bound, because it dereferences them. Count 0 opens the
        // bar with its actions disabled if multi-select is already on, and state 1 shows
        // cancel-favorite.
        updateSelectionState(0, 1);
        initCardAd(rootView);
    }
    /**
     * Shows the card ad in the layout's ad container, if there is one.
     */
    public final void initCardAd(View view) {
        adCardLayout = view.findViewById(R.id.card_AD_base_f);
        if (adCardLayout != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AdBanners.showBanner(activity, adCardLayout);
            }
        }
    }
    /**
     * An empty query returns early and leaves the current list on screen; the full list comes back
     * when the search collapses. A match means the lowercased query appears as a substring of the
     * path after Util.toSearchText.
     */
    public void onSearchQuery(final String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (this.items == null) {
            return;
        }
        this.emptyDataView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        PopupConfig localPopupConfig = new PopupConfig();
        FileCategory localFileCategory = new FileCategory("搜索结果");
        int i = 0;
        while (i < this.items.size()) {
            // Each element must be a FileInfo, or the cast throws.
            FileInfo localFileInfo = (FileInfo) this.items.get(i);
            String path = localFileInfo.getPath().toLowerCase();
            if (localFileInfo instanceof RecycleItem) {
                // Recycle items are matched on filePath as stored, without lowercasing.
                path = ((RecycleItem) localFileInfo).filePath;
            }
            if (Util.toSearchText(path).contains(query.toLowerCase())) {
                localFileCategory.addFile(localFileInfo);
            }
            i += 1;
        }
        // The matches are wrapped in a fresh PopupConfig with one category, so the adapter sees
        // only them and items itself stays unfiltered.
        localPopupConfig.addCategory(localFileCategory);
        localPopupConfig.addFiles(localFileCategory.files);
        emptySearchText.setText("can't find any resource about " + query);
        // Zero matches shows the empty-search view; one or more matches hides it.
        this.emptySearchView.setVisibility(localPopupConfig.files.size() == 0 ? View.VISIBLE : View.GONE);
        updateAdapter(localPopupConfig);
    }

    public abstract void showResults(PopupConfig popupConfig);

    public abstract ArrayMap<String, FileCategory> getItems();

    public abstract int getLayoutId();

    /**
     * Each call starts a new task; doInBackground ignores the string argument.
     */
    public void loadData() {
        new DataLoadTask().execute("");
    }

    public abstract void updateAdapter(final PopupConfig popupConfig);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required, otherwise onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The multi-select flag picks the menu. invalidateOptionsMenu calls from the receiver and
        // from onResume rebuild it when the flag changes.
        if (!mainActivity.isMultiSelect()) {
            inflater.inflate(R.menu.menu_apk, menu);

            // Gift
            final MenuItem mlMenuGift = menu.findItem(R.id.ml_menu_gift);
            // The gift item is shown only when the gift is available and not hidden.
            if (GiftHelper.isGiftAvailable(mainActivity) && !GiftHelper.isGiftHidden()) {
                mlMenuGift.setVisible(true);
                if (giftView == null) {
                    View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_toolbar_gift_item, null);
                    giftView = view.findViewById(R.id.iv_gift_cover);
                    giftView.bindLifecycle(getLifecycle());
                }
                GiftHelper.bindGiftMenuItem(mainActivity,mlMenuGift, giftView);
            } else {
                mlMenuGift.setVisible(false);
            }

            final MenuItem searchMenuItem = menu.findItem(R.id.main_search);
            final SearchView searchView = (SearchView) searchMenuItem.getActionView();
            if (getActivity() != null) {
                SearchUtils.tintSearchCursor(getActivity(), searchView);
            }
            searchView.setQueryHint(getString(R.string.search_library));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextChange(String query) {
                    // Every keystroke refilters the full loaded list.
                    onSearchQuery(query);
                    return false;
                }

                public boolean onQueryTextSubmit(String query) {
                    // Submit only dismisses the keyboard, because filtering already happened on
                    // each change.
                    searchView.clearFocus();
                    return true;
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
                    // Collapsing the search reloads all data, undoing any filter applied through
                    // updateAdapter.
                    loadData();
                    return true;
                }
            });
        } else {
            inflateMenu(inflater, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    public abstract void resetSelection();

    public abstract void inflateMenu(MenuInflater inflater, Menu menu);

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        BaseFragmentBinding bf = BaseFragmentBinding.inflate(inflater,container,false);
        binding = bf;
        View root = bf.rootView;
        // Bound to the same bottom container that bindViews later looks up.
        emptyBinding = SelectBottomBinding.bind(root.findViewById(R.id.fl_bottom_em_));
        // Order matters: setupToolbar uses the toolbar found by bindViews, and the load task
        // touches the bound views.
        bindViews(root);
        setupToolbar(toolbar);
        startLoading();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the gift view and empties the ad container.
        if (giftView != null) {
            giftView.release();
        }
        if (adCardLayout != null) {
            adCardLayout.removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view's lifetime, because the receiver was registered in
        // onViewCreated.
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        binding = null;
        emptyBinding = null;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow acts as back.
            mainActivity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu so it matches the current multi-select state when the screen returns.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check prevents registering a second receiver on the same activity.
        if (getActivity() != null && receiver == null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("cancelMutiple");
            filter.addAction("onMultiple");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    final String action = intent.getAction();
                    // "cancelMutiple" clears the flag and lets the subclass reset its selection;
                    // "onMultiple" only sets the flag. Both actions then rebuild the menu.
                    if ("cancelMutiple".equals(action)) {
                        mainActivity.setMultiSelect(false);
                        BaseFragment.this.resetSelection();
                    } else if ("onMultiple".equals(action)) {
                        mainActivity.setMultiSelect(true);
                    }
                    mainActivity.invalidateOptionsMenu();
                }
            };
            // From Android 13 registration takes an export flag; this receiver is registered
            // exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, filter);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public class DataLoadTask extends AsyncTask<String, Void, PopupConfig> {
        /**
         * Accumulates every category and its files. A new task, and so a new PopupConfig, is
         * created per load.
         */
        public PopupConfig results = new PopupConfig();

        @Override
        public PopupConfig doInBackground(final String... params) {
            // Any exception from getItems or the loop is printed and the partial results are still
            // returned, so the UI always leaves the loading state.
            try {
                final ArrayMap<String, FileCategory> items = BaseFragment.this.getItems();
                for (int i = 0; i < items.size(); ++i) {
                    FileCategory value = items.valueAt(i);
                    results.addCategory(value);
                    results.addFiles(value.getFiles());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }

        @Override
        public void onPostExecute(final PopupConfig list) {
            loadingSearchView.setVisibility(View.GONE);
            emptySearchView.setVisibility(View.GONE);
            // Replaces items with the combined file list that search filters.
            items = list.getFiles();
            if (items != null) {
                emptyDataText.setText("can't find any resource");
                // For example, 0 files shows the empty-data view and hides the list; 5 files does
                // the reverse.
                emptyDataView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
            showResults(list);
        }

        @Override
        public void onPreExecute() {
            loadingSearchView.setVisibility(View.VISIBLE);
            // Runs on the main thread before the background work: it shows the loading view and
            // clears the external cache directory.
            CacheDirs.clearExtCache(mainActivity);
        }
    }
}
