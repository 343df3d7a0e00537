/*
 * Lists music files with an embedded player and multi-select file actions. getItems sets the
 * shared helper to Music before querying. showResults wraps the data in a FolderPopupMenu whose
 * musicListener and playChecker hooks route row taps to onItemClick and isItemPlaying. The
 * MusicPlayerController lives from onViewCreated to onDestroyView and is hidden whenever the list
 * or menu changes. On Android 11 and later, delete, copy, cut and rename first require all-files
 * storage access.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import file.adapter.FolderPopupMenu;
import common.ActionListener;
import common.PopupConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import io.FileInfo;
import media.scan.MediaQueryHelper;
import model.FileCategory;
import app.ui.MusicPlayerController;
import androidx.collection.ArrayMap;

public class MusicFragment extends BaseFragment implements ActionListener {

    /**
     * Exists only between onViewCreated and onDestroyView, so each use checks for null.
     */
    public MusicPlayerController player;
    public FolderPopupMenu adapter;


    @Override
    public void resetSelection() {
        if (adapter != null) {
            adapter.exitMultiMode();
        }
    }

    @Override
    public ArrayMap<String, FileCategory> getItems() {
        // categorizeQuery reads the category from the helper, so it has to be set before the call.
        categoryHelper.setCategory(FileCategoryHelper.FileCategory.Music);
        return MediaQueryHelper.categorizeQuery(getActivity(), categoryHelper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_music_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.Music);
    }

    @Override
    public void inflateMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.menu_multiple_one, menu);
        updateSelectMenu(menu);
        // The player bar is hidden each time the menu is rebuilt, for example on a change of
        // selection mode.
        if (player != null) {
            player.hidePlayer();
        }
    }

    @Override
    public void onSearchQuery(String query) {
        super.onSearchQuery(query);
        if (player != null) {
            player.hidePlayer();
        }
    }

    private void updateSelectMenu(Menu menu) {
        // Select all shows while there is no adapter or the selection is partial; Cancel all shows
        // once every item is selected.
        boolean isAll = adapter != null && adapter.isAllSelected();
        menu.findItem(R.id.menu_more_all).setVisible(!isAll);
        menu.findItem(R.id.menu_more_cancel_all).setVisible(isAll);
    }

    @Override
    public void onSelectionModeChanged() {
        mainActivity.invalidateOptionsMenu();
    }

    @Override
    public void onSelectionChanged(int totalCount, int count, int selectionMode) {
        updateSelectionState(count, selectionMode);
        // With 12 tracks and 12 selected the title reads "12/12" and the adapter is flagged
        // all-selected. Going back to 11 shows "11/12" and clears the flag, and the menu is
        // rebuilt only if the flag had been set.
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
        if (getActivity() == null) {
            return;
        }
        // A fresh adapter is built for each result set. A result that arrives after detaching is
        // dropped above, because there is no activity to build it with.
        adapter = new FolderPopupMenu(getActivity(), data, 0);
        adapter.musicListener = this::onItemClick;
        adapter.playChecker = this::isItemPlaying;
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
        // The list is being reloaded, so the player bar is hidden before loadData refreshes it.
        if (player != null) {
            player.hidePlayer();
        }
        loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after release makes later calls to onPause, onItemClick and the previous and
        // next handlers skip the player.
        if (player != null) {
            player.releasePlayer();
            player = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_recycle_bin_fm:
                // On API 30 and later without all-files access, the permission request replaces
                // the action and nothing is deleted, so the user has to choose the action again
                // after granting. Copy, cut and rename follow the same pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    Util.requestStoragePermission(getActivity());
                    break;
                }
                adapter.showActionDialog(getString(R.string.Delete), 5);
                break;
            case R.id.menu_copy_file_b_fm:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    Util.requestStoragePermission(getActivity());
                    break;
                }
                adapter.startPaste(1);
                break;
            case R.id.menu_cut_file_fm:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    Util.requestStoragePermission(getActivity());
                    break;
                }
                adapter.startPaste(2);
                break;
            // Cancel favorite, the favorite action and detail run without the storage access
            // check.
            case R.id.menu_cancel_favorite_file_fm:
                adapter.cancelFavorite();
                break;
            case R.id.menu_favorite_action_file_fm:
                adapter.selectAllItems();
                break;
            case R.id.menu_more_rename:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    Util.requestStoragePermission(getActivity());
                    break;
                }
                adapter.showRenameDialog();
                break;
            case R.id.menu_more_detail:
                adapter.showDetailDialog();
                break;
            case R.id.menu_more_all:
            case R.id.menu_more_cancel_all:
                adapter.toggleSelectAll();
                // After the toggle, the title is recomputed from the adapter's selected count and
                // total file count.
                toolbar.setTitle(adapter.selectedItems.size() + "/" + adapter.dataSource.getFiles().size());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pausePlayback();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller binds to the player view in layout_music_fragment. The previous and next
        // handlers ask the adapter for neighbouring items.
        player = new MusicPlayerController(
                view.findViewById(R.id.cl_music_play_fm_),
                this::playPreviousItem,
                this::playNextItem
        );

    }

    private void playNextItem(View v) {
        // A null result, meaning no further item, leaves playback unchanged. Binding also needs a
        // live player and an attached activity.
        FileInfo item = adapter.getNextItem();
        if (item != null && player != null && getActivity() != null) {
            player.bindTrack(getActivity(), item);
        }
    }

    private void playPreviousItem(View v) {
        FileInfo item = adapter.getPreviousItem();
        if (item != null && player != null && getActivity() != null) {
            player.bindTrack(getActivity(), item);
        }
    }


    private void onItemClick(FileInfo file) {
        if (player != null) {
            // A null file hides the bar. The track currently playing is paused, the loaded but
            // paused track resumes, and any other file is bound as a new track.
            if (file == null) {
                player.hidePlayer();
            } else if (getActivity() != null) {
                if (player.isPlayingTrack(file)) {
                    player.pausePlayback();
                } else if (player.isCurrent(file)) {
                    player.startPlayback(false);
                } else {
                    player.bindTrack(getActivity(), file);
                }
            }
        }
    }

    private boolean isItemPlaying(FileInfo file) {
        return player != null && player.isPlayingTrack(file);
    }

    @Override
    public void restoreTitle() {
        toolbar.setTitle(getTitle());
    }
}
