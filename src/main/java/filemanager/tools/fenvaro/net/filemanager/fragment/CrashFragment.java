/*
 * Recycle-bin screen built on BaseFragment. It loads categories from MediaQueryHelper and shows
 * them through a RecycleBinAdapter, created with the first results and reused afterwards. It
 * implements ActionListener so the adapter can report selection and data changes back. Selection
 * counts drive the "selected/total" toolbar title, the bottom bar and the select-all/deselect-all
 * items. Menu actions forward to the adapter to recover, delete, rename, show details or toggle
 * select-all.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import filemanager.tools.fenvaro.net.filemanager.R;

import file.adapter.RecycleBinAdapter;

import model.FileCategory;

import media.scan.MediaQueryHelper;

import androidx.collection.ArrayMap;

import data.ActionListener;
import common.PopupConfig;

public class CrashFragment extends BaseFragment implements ActionListener {

    /**
     * Null until the first showResults and again after onDestroyView.
     */
    public RecycleBinAdapter adapter;

    @Override
    public ArrayMap<String, FileCategory> getItems() {
        return MediaQueryHelper.getCategories(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_fragment;
    }

    @Override
    public void resetSelection() {
        if (adapter != null) {
            adapter.exitMultiMode();
        }
    }

    @Override
    public void inflateMenu(final MenuInflater inflater, final Menu menu) {

        // No menu is inflated while the adapter or its selection list is missing. Zero selected
        // items gets the empty multiple-selection menu; otherwise the recycle-bin menu is used.
        if (adapter != null && adapter.getSelectedItems() != null) {
            if (adapter.getSelectedItems().size() == 0) {
                inflater.inflate(R.menu.menu_multiple_none, menu);
            } else {
                inflater.inflate(R.menu.menu_crash, menu);
                updateMoreMenu(menu);
            }
        }

    }

    /**
     * Exactly one of select-all and deselect-all is visible: deselect-all when everything is
     * selected, select-all otherwise.
     */
    private void updateMoreMenu(final Menu menu) {
        boolean allSelected = adapter != null && adapter.isAllSelected();
        menu.findItem(R.id.menu_more_all).setVisible(!allSelected);
        menu.findItem(R.id.menu_more_cancel_all).setVisible(allSelected);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("jdoe","进入到回收站了");
        getActivity();
    }

    @Override
    public void refreshMenu() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void resetTitle() {
        toolbar.setTitle(getTitle());
    }

    @Override
    public void showResults(PopupConfig results) {
        if (getActivity() == null) {
            return;
        }
        // One adapter per view; later loads only swap its data source.
        if (adapter == null) {
            adapter = new RecycleBinAdapter(getActivity(), results);
            adapter.setCallback(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDataSource(results);
        }
        if (loadingSearchView != null){
            loadingSearchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataChanged(final Integer integer) {
        // Reloads only while the fragment is visible.
        if (isVisible()) {
            loadData();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.Crash);
    }

    @Override
    public void onSearchQuery(String paramString) {
        super.onSearchQuery(paramString);
    }

    @Override
    public void updateAdapter(PopupConfig items) {
        adapter.setDataSource(items);
    }

    @Override
    public void onSelectionCountChanged(final int totalCount, final int selectedCount, final int isFavoriteInt) {
        updateSelectionState(selectedCount, isFavoriteInt);
        // For example, 3 selected out of 10 gives the title "3/10".
        toolbar.setTitle(selectedCount + "/" + totalCount);
        // Reaching the total sets the all-selected flag and rebuilds the menu so deselect-all
        // replaces select-all. Dropping below the total clears the flag once, again with a
        // rebuild.
        if (totalCount == selectedCount) {
            adapter.setAllSelected(true);
            mainActivity.invalidateOptionsMenu();
        } else {
            if (adapter != null && adapter.isAllSelected()) {
                adapter.setAllSelected(false);
                mainActivity.invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onSelectionModeExit() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Disposes the adapter's subscription and drops the adapter so the next view creates a
            // fresh one.
            adapter.disposeSubscription();
            adapter = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_recover) {
            adapter.recoverSelected();
        } else if (itemId == R.id.menu_delete) {
            adapter.startDelete(false);
        }  else if (itemId == R.id.menu_more_cancel_all || itemId ==R.id.menu_more_all) {
            // Handle "Select All" and "Deselect All" actions
            adapter.toggleSelectAll();
            // The title is recomputed from the adapter's selection size and file count after
            // toggling.
            toolbar.setTitle(adapter.selectedItems.size() + "/" + adapter.dataSource.getFiles().size());
        } else if (itemId == R.id.menu_more_recover) {
            adapter.recoverSelected();
        } else if (itemId == R.id.menu_more_delete) {
            adapter.startDelete(false);
        } else if (itemId == R.id.menu_more_rename) {
            adapter.showRenameDialog();
        } else if (itemId == R.id.menu_more_detail) {
            adapter.showDetailDialog();
        }
        // Passes the item on so the base class still handles the home arrow.
        return super.onOptionsItemSelected(item);
    }

}
