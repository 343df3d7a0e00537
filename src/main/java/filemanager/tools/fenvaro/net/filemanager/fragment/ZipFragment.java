/*
 * Zip category page built on BaseFragment. loadCategoryData points the shared helper at the Zip
 * category and runs a media query. initAdapter wraps the result in a CommonPopupMenu shown in the
 * inherited recyclerView, and updateAdapterData swaps its data source. The adapter reports back
 * through ActionListener: selection changes update the count title, bottom bar and select-all
 * flag, and data changes reload the category. Option and bottom-bar ids map to adapter operations
 * such as copy, cut, delete, rename and select-all.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;

import file.adapter.CommonPopupMenu;
import file.adapter.FileListAdapter;

import category.CategoryGroup;

import media.scan.MediaQueryHelper;

import collection.KeyValueMap;

import ui.ActionListener;
import common.PopupConfig;

public class ZipFragment extends BaseFragment implements ActionListener {
    /**
     * Stays null until initAdapter runs with an attached activity; the callbacks that might run
     * earlier check for null.
     */
    public CommonPopupMenu zipAdapter;

    /**
     * Shows exactly one of select-all and cancel-all, based on the adapter's all-selected flag;
     * with no adapter, select-all shows.
     */
    private void updateMoreMenu(Menu menu) {
        FileListAdapter fileListAdapter = zipAdapter;
        boolean allSelected = fileListAdapter != null && fileListAdapter.isAllSelected();
        menu.findItem(R.id.menu_more_all).setVisible(!allSelected);
        menu.findItem(R.id.menu_more_cancel_all).setVisible(allSelected);
    }

    public static class ZipFragmentHolder {
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_base_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.zip);
    }

    @Override
    public KeyValueMap<String, CategoryGroup> loadCategoryData() {
        // The category must be set on the shared helper before the query, which reads it.
        categoryHelper.setCategory(FileCategoryHelper.FileCategory.Zip);
        return MediaQueryHelper.categorizeQuery(getActivity(), categoryHelper);
    }

    @Override
    public void updateAdapterData(PopupConfig initData) {
        zipAdapter.setDataSource(initData);
    }

    @Override
    public void initAdapter(PopupConfig initData) {
        // When detached, no adapter is created and zipAdapter stays null.
        if (getActivity() == null) {
            return;
        }
        this.zipAdapter = new CommonPopupMenu(mainActivity, getActivity(), initData, 0);

        zipAdapter.setCallback(this);
        recyclerView.setAdapter(this.zipAdapter);
        zipAdapter.setViewMode(1);
    }

    @Override
    public void inflateMultiSelectMenu(MenuInflater inflater, Menu menu) {
        // Always uses the single-selection menu, whatever the count, then fixes the select-all
        // pair.
        inflater.inflate(R.menu.menu_multiple_one, menu);
        updateMoreMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId) {
            case R.id.menu_cancel_favorite_file_fm:
                zipAdapter.cancelFavoriteItems();
                break;
            case R.id.menu_copy_file_b_fm:
                // Copy and cut both start a paste, told apart by the mode value passed.
                zipAdapter.startPaste(1);
                break;
            case R.id.menu_cut_file_fm:
                zipAdapter.startPaste(2);
                break;
            case R.id.menu_favorite_action_file_fm:
                zipAdapter.selectAllItems();
                break;
            case R.id.menu_recycle_bin_fm:
                zipAdapter.showActionDialog(getString(R.string.Delete), 5);
                break;
            case R.id.menu_more_all:
            case R.id.menu_more_cancel_all:
                // Both entries toggle the selection, then the title is rewritten as
                // selected/total; for example, selecting all four items gives "4/4".
                zipAdapter.toggleSelectAll();
                toolbar.setTitle(zipAdapter.selectedItems.size() + "/" + zipAdapter.dataSource.getItems().size());
                break;
            case R.id.menu_more_detail:
                zipAdapter.showDetailDialog();
                break;
            case R.id.menu_more_rename:
                zipAdapter.showRenameDialog();
                break;
        }
        // Every id, handled or not, still reaches the superclass.
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onRefreshMenu() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActionDone() {

    }

    @Override
    public void onDataChanged(Integer num) {
        // Any data change reloads the category through the inherited loadData.
        loadData();
    }

    @Override
    public void cancelMultiSelect() {
        FileListAdapter fileListAdapter = zipAdapter;
        if (fileListAdapter != null) {
            fileListAdapter.exitMultiMode();
        }
    }

    @Override
    public void onSelectionChanged(int totalSize, int selectedCount, int position) {
        updateBottomBar(selectedCount, position);
        toolbar.setTitle(selectedCount + "/" + totalSize);
        if (totalSize == selectedCount) {
            zipAdapter.setAllSelected(true);
            mainActivity.invalidateOptionsMenu();
        } else {
            FileListAdapter fileListAdapter = zipAdapter;
            if (fileListAdapter != null && fileListAdapter.isAllSelected()) {
                zipAdapter.setAllSelected(false);
                mainActivity.invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onMultiSelectExit() {
        // Puts back the category title in place of the selection count.
        toolbar.setTitle(getTitle());
    }

}
