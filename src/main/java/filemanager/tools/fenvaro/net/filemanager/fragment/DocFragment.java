/*
 * Shows document files as a selectable list with a toolbar that tracks how many are selected.
 * getItems sets the shared category helper to Doc and queries media categories. showResults then
 * wraps the result in a CommonPopupMenu adapter that reports back through the ActionListener
 * callbacks. Those callbacks update the title to "selected/total" and invalidate the options menu,
 * so updateSelectMenu can swap the Select all and Cancel all items. Menu actions are forwarded to
 * the adapter.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import file.adapter.CommonPopupMenu;
import common.ActionListener;
import common.PopupConfig;
import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;
import media.scan.MediaQueryHelper;
import model.FileCategory;
import androidx.collection.ArrayMap;

public class DocFragment extends BaseFragment implements ActionListener {
    /**
     * Null until showResults runs. updateAdapter and onOptionsItemSelected use it without a check,
     * so they expect results to have been shown first.
     */
    public CommonPopupMenu adapter;

    @Override
    public void resetSelection() {
        if (adapter != null) {
            adapter.exitMultiMode();
        }
    }

    @Override
    public ArrayMap<String, FileCategory> getItems() {
        // The category must be set on the shared helper before the query, because categorizeQuery
        // reads it from the helper.
        categoryHelper.setCategory(FileCategoryHelper.FileCategory.Doc);
        return MediaQueryHelper.categorizeQuery(getActivity(), categoryHelper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.Doc);
    }

    @Override
    public void inflateMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.menu_multiple_one, menu);
        updateSelectMenu(menu);
    }

    private void updateSelectMenu(Menu menu) {
        // Exactly one of the two items is visible. With no adapter, or with only part of the list
        // selected, Select all shows; once everything is selected, Cancel all shows instead.
        boolean isAll = adapter != null && adapter.isAllSelected();
        menu.findItem(R.id.menu_more_all).setVisible(!isAll);
        menu.findItem(R.id.menu_more_cancel_all).setVisible(isAll);
    }

    @Override
    public void onSelectionModeChanged() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onSelectionChanged(int totalCount, int count, int selectionMode) {
        // With 10 files and 3 selected the title reads "3/10". At 10 of 10 the adapter is flagged
        // all-selected and the menu is rebuilt. Dropping back below the total clears the flag, and
        // the menu is rebuilt only if the flag had been set.
        updateSelectionState(count, selectionMode);
        toolbar.setTitle(count + "/" + totalCount);
        if (totalCount == count) {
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
    public void showResults(PopupConfig data) {
        // A result that arrives after the fragment has detached has no activity to build the
        // adapter with, so it is dropped.
        if (getActivity() == null) {
            return;
        }
        adapter = new CommonPopupMenu(getActivity(), data, 0);
        // Registering this fragment is what routes the adapter's selection events to the callbacks
        // above.
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCancelSelection() {

    }

    @Override
    public void updateAdapter(PopupConfig data) {
        adapter.setDataSource(data);
    }

    @Override
    public void onDataChanged(Integer message) {
        loadData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_recycle_bin_fm:
                adapter.showActionDialog(getString(R.string.Delete), 5);
                break;
            case R.id.menu_copy_file_b_fm:
                adapter.startPaste(1);
                break;
            case R.id.menu_cut_file_fm:
                adapter.startPaste(2);
                break;
            case R.id.menu_cancel_favorite_file_fm:
                adapter.cancelFavorite();
                break;
            case R.id.menu_favorite_action_file_fm:
                adapter.selectAllItems();
                break;
            case R.id.menu_more_rename:
                adapter.showRenameDialog();
                break;
            case R.id.menu_more_detail:
                adapter.showDetailDialog();
                break;
            case R.id.menu_more_all:
            case R.id.menu_more_cancel_all:
                adapter.toggleSelectAll();
                // After the toggle, the title is recomputed as the adapter's selected count over
                // the total file count.
                toolbar.setTitle(adapter.selectedItems.size() + "/" + adapter.dataSource.getFiles().size());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void restoreTitle() {
        toolbar.setTitle(getTitle());
    }

}
