/*
 * Lists recently stored files from MediaQueryHelper.categorizeStore, with an embedded player and
 * multi-select file actions. The SimplePopupMenu adapter built in showResults reports selection
 * changes and finished deletions through the ActionListener callbacks. Those callbacks refresh the
 * title, rebuild the menu or reload the list. Row taps reach the MusicPlayerController, which
 * exists between onViewCreated and onDestroyView, through the musicListener and playChecker hooks.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import file.adapter.SimplePopupMenu;
import common.ActionListener;
import common.PopupConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import io.FileInfo;
import media.scan.MediaQueryHelper;
import model.FileCategory;
import app.ui.MusicPlayerController;
import androidx.collection.ArrayMap;

public class RecentFragment extends BaseFragment implements ActionListener {
    public MusicPlayerController player;
    /**
     * Null until showResults runs. updateAdapter, onOptionsItemSelected and the previous and next
     * handlers use it without a check.
     */
    public SimplePopupMenu adapter;

    @Override
    public void resetSelection() {
        if (adapter != null) {
            adapter.exitMultiMode();
        }
    }

    @Override
    public ArrayMap<String, FileCategory> getItems() {
        return MediaQueryHelper.categorizeStore(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_music_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.Recent);
    }

    @Override
    public void inflateMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.menu_multiple_one, menu);
        updateSelectMenu(menu);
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
        // Here a missing adapter counts as all selected, so before any results arrive Cancel all
        // is shown and Select all is hidden.
        boolean isAll = adapter == null || adapter.isAllSelected();
        menu.findItem(R.id.menu_more_all).setVisible(!isAll);
        menu.findItem(R.id.menu_more_cancel_all).setVisible(isAll);
    }

    @Override
    public void onSelectionChanged() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onSelectionCountChanged(int totalCount, int count, int selectionMode) {
        updateSelectionState(count, selectionMode);
        // With 8 files and 8 selected the title reads "8/8" and the adapter is flagged
        // all-selected. At "7/8" the flag is cleared, and the menu is rebuilt only if the flag had
        // been set.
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
        // The fragment registers itself as the adapter's callback and installs the playback hooks.
        // Results that arrive while detached are dropped above.
        adapter = new SimplePopupMenu(getActivity(), data, 0);
        adapter.musicListener = this::onItemClick;
        adapter.playChecker = this::isItemPlaying;
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onExitMultiMode() {

    }

    @Override
    public void updateAdapter(PopupConfig data) {
        adapter.setDataSource(data);
    }

    @Override
    public void onDeleteFinished(Integer message) {
        // After a deletion the player bar is hidden and the list is reloaded, so removed files
        // disappear.
        if (player != null) {
            player.hidePlayer();
        }
        loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after release so that onPause and the row handlers skip the player once the view
        // is gone.
        if (player != null) {
            player.releasePlayer();
            player = null;
        }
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
                // In this list the cancel-favorite entry clears the whole selection instead of
                // changing favorites.
                adapter.deselectAllItems();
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
                // After the toggle, the title is rebuilt from the adapter's selected count and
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
        // The controller binds to the player view in layout_music_fragment and takes this
        // fragment's previous and next handlers.
        player = new MusicPlayerController(
                view.findViewById(R.id.cl_music_play_fm_),
                this::playPreviousItem,
                this::playNextItem
        );

    }

    private void playNextItem(View v) {
        // A null result from the adapter leaves playback unchanged. The activity check skips
        // binding once the fragment has detached.
        FileInfo item = adapter.findNextAudio();
        if (item != null && player != null && getActivity() != null) {
            player.bindTrack(getActivity(), item);
        }
    }

    private void playPreviousItem(View v) {
        FileInfo item = adapter.findPreviousAudio();
        if (item != null && player != null && getActivity() != null) {
            player.bindTrack(getActivity(), item);
        }
    }

    private void onItemClick(FileInfo file) {
        if (player != null) {
            // A null file hides the bar. The file currently playing is paused, the loaded but
            // paused file resumes, and any other file is bound as a new track.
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

    public void restoreTitle() {
        toolbar.setTitle(getTitle());
    }
}
