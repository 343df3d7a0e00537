/*
 * Lists APK files and handles multi-select actions on them. getItems sets the APK category on the
 * inherited categoryHelper and runs the media query. showResults wraps the results in a
 * CommonPopupMenu adapter, registers this fragment as its callback and attaches it to the list,
 * and updateAdapter later swaps in new data. Menu items are forwarded to the adapter. The
 * selection callbacks keep the toolbar title as "selected/total" and refresh the menu so
 * updateSelectItems shows either select-all or cancel-all.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import file.adapter.CommonPopupMenu;
import file.adapter.FileListAdapter;

import data.ActionListener;
import common.PopupConfig;

import dialogs.PermissionDialogs;

import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;

import media.scan.MediaQueryHelper;

import model.FileGroup;

import androidx.collection.ArrayMap;

public class ApkFragment extends BaseFragment implements ActionListener {
   /**
    * Null until showResults runs with an attached activity; resetSelection and updateSelectItems
    * check for null before using it.
    */
   public CommonPopupMenu adapter;

   @Override
   public int getLayoutId() {
      return R.layout.layout_base_fragment;
   }

   @Override
   public void resetSelection() {
      // Before the first results arrive there is no adapter and nothing to reset.
      FileListAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.exitMultiMode();
      }
   }

   @Override
   public ArrayMap<String, FileGroup> getItems() {
      // The category is set on the shared helper first, because the same helper object is handed
      // to the query.
      this.categoryHelper.setCategory(FileCategoryHelper.FileCategory.Apk);
      return MediaQueryHelper.categorizeQuery(this.mainActivity, this.categoryHelper);
   }

   @Override
   public void showResults(final PopupConfig results) {
      // When the fragment is detached, the results are dropped and no adapter is built.
      if (this.getActivity() != null) {
         this.adapter = new CommonPopupMenu(this.mainActivity, results, 0);
         // 设置回调类
         this.adapter.setCallback(this);
         // 设置adapter
         this.recyclerView.setAdapter(this.adapter);
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem ifile) {
      switch (ifile.getItemId()) {
         case R.id.menu_recycle_bin_fm:
            // The Delete label is shown together with action code 5.
            this.adapter.showActionDialog(this.getString(R.string.Delete),
                5);
            break;
         case R.id.menu_favorite_action_file_fm:
            this.adapter.addFavorite();
            break;
         case R.id.menu_cut_file_fm:
            // Cut passes 2 and copy passes 1 to startPaste.
            this.adapter.startPaste(2);
            break;
         case R.id.menu_copy_file_b_fm:
            this.adapter.startPaste(1);
            break;
         case R.id.menu_more_all:
         // Select-all and cancel-all both toggle; afterwards the title reads, for example, "10/10"
         // or "0/10".
         case R.id.menu_more_cancel_all:
            this.adapter.toggleSelectAll();
            toolbar.setTitle(adapter.selectedItems.size() + "/" + adapter.dataSource.getAllItems().size());
            break;
         case R.id.menu_more_detail:
            adapter.showDetailDialog();
            break;
         case R.id.menu_more_rename:
            adapter.showRenameDialog();
            break;
         case R.id.menu_cancel_favorite_file_fm:
            this.adapter.cancelFavorite();
            break;
      }
      // Every item, handled or not, falls through to the base class, which supplies the return
      // value.
      return super.onOptionsItemSelected(ifile);
   }

   /**
    * Exactly one of the two items is visible: cancel-all when everything is selected, select-all
    * otherwise or when there is no adapter yet.
    */
   public final void updateSelectItems(Menu menu) {
      boolean isAll = false;
      if (this.adapter != null && this.adapter.isAllSelected()) {
         isAll = true;
      }
      MenuItem menuItem = menu.findItem(R.id.menu_more_all);
      menuItem.setVisible(!isAll);
      MenuItem menuItemC = menu.findItem(R.id.menu_more_cancel_all);
      menuItemC.setVisible(isAll);
   }

   @Override
   public void inflateMenu(MenuInflater inflater, Menu menu) {
      inflater.inflate(R.menu.menu_multiple_one, menu);
      this.updateSelectItems(menu);
   }

   @Override
   public void onSearchCleared() {
      // Only rebuilds the menu.
      super.mainActivity.invalidateOptionsMenu();
   }

   /**
    * Leaves multi-select mode and restores the plain title.
    */
   @Override
   public void onPlaybackStopped() {
      this.mainActivity.setMultiSelect(false);
      this.toolbar.setTitle(this.getTitle());
   }

   @Override
   public void onItemSelected(Integer size) {
      // Reloads the whole list; the size argument is not used.
      this.loadData();
   }

   /**
    * Returns false after showing the permission dialog when the app may not request installs;
    * returns true when it may, or when no activity is attached.
    */
   public final boolean checkInstallPermission() {
      if (getActivity() != null) {
         PackageManager pm = getActivity().getPackageManager();
         boolean hasInstallPermission = pm.canRequestPackageInstalls();
         if (!hasInstallPermission) {
            PermissionDialogs.show(getActivity(), R.string.install_permission, (dialog, which) -> {
               openUnknownSourcesSettings(dialog, which);
            });
            return false;
         }
      }
      return true;
   }

   public final void openUnknownSourcesSettings(DialogInterface dialog, int which) {
      // The package URI opens the unknown-sources setting for this app.
      Uri packageURI = Uri.parse("package:" + this.getActivity().getPackageName());
      Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
          packageURI);
      startActivityForResult(intent, 10086);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);

   }

   @Override
   public void updateAdapter(PopupConfig pagedLists) {
      this.adapter.setDataSource(pagedLists);
   }

   @Override
   public void onSelectionCountChanged(int totalCount, int count, int from) {
      // Example: 10 items with 10 selected sets the all-selected flag and refreshes the menu to
      // show cancel-all; dropping to 9 clears the flag and refreshes it again.
      this.updateSelectionState(count, from);
      this.toolbar.setTitle(count + "/" + totalCount);
      if (totalCount == count) {
         this.adapter.setAllSelected(true);
         this.mainActivity.invalidateOptionsMenu();
      } else if (this.adapter != null && this.adapter.isAllSelected()) {
         this.adapter.setAllSelected(false);
         this.mainActivity.invalidateOptionsMenu();
      }
   }

   @Override
   public void onSelectionCleared() {
      // Enters multi-select mode and refreshes panel 0 (Window.FEATURE_OPTIONS_PANEL) along with
      // the options menu.
      this.mainActivity.setMultiSelect(true);
      this.mainActivity.getWindow().invalidatePanelMenu(0);
      this.mainActivity.invalidateOptionsMenu();
   }

   @Override
   public String getTitle() {
      return this.getString(R.string.apk);
   }
}
