/*
 * Lists favorite files with in-place audio playback and multi-select deletion. The list comes from
 * MediaQueryHelper.getFilteredCategories, and the options menu depends on whether anything is
 * selected. A search rebuilds the adapter's data from the loaded resources. A
 * MusicPlayerController is created in onViewCreated and released in onDestroyView, and the adapter
 * reaches it through the musicListener and playChecker hooks installed in showResults. Most player
 * calls check for null because the controller exists only between those two lifecycle points.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import file.adapter.FavorPopupMenu;
import common.ActionListener;
import common.PopupConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import io.FileInfo;
import media.scan.MediaQueryHelper;
import model.FileCategory;
import app.ui.MusicPlayerController;

import java.util.ArrayList;

public class FavorateFragment extends BaseFragment implements ActionListener {

    /**
     * Set in onViewCreated and nulled in onDestroyView; every use below checks it for null.
     */
    public MusicPlayerController player;
    public FavorPopupMenu adapter;


    private boolean requestInstallPermission() {
        if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"},
                    10086
            );
            return false;
        }
        return true;
    }


    @Override
    public void resetSelection() {
        if (adapter != null) {
            adapter.exitMultiMode();
        }
    }

    @Override
    public androidx.collection.ArrayMap<String, FileCategory> getItems() {
        return MediaQueryHelper.getFilteredCategories(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_music_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.favorite);
    }

    @Override
    public void inflateMenu(MenuInflater inflater, Menu menu) {
        // The favorite actions menu is shown only while at least one item is selected; an empty or
        // missing selection gets the menu with no actions.
        if (adapter != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() != 0) {
            inflater.inflate(R.menu.popup_favor, menu);
        } else {
            inflater.inflate(R.menu.menu_multiple_none, menu);
        }
        // The share entry is looked up and hidden if the inflated menu has it. menu_multiple_none
        // may not contain it, hence the null check.
        MenuItem menuShare = menu.findItem(R.id.popup_Share);
        if (menuShare != null) {
            menuShare.setVisible(false);
        }
        if (player != null) {
            player.hidePlayer();
        }
    }

    @Override
    public void onSearchQuery(String query) {
        // An empty query leaves the current list as it is; only the player is hidden.
        if (!TextUtils.isEmpty(query)) {
            PopupConfig data = new PopupConfig();
            ArrayList<FileInfo> matchedItems = new ArrayList<>();

            for (int j = 0; j < resources.size(); j++) {
                // Each entry in resources is cast to FileInfo, so the list must hold only FileInfo
                // objects.
                FileInfo doc = (FileInfo) resources.get(j);
                // The name is lowercased and then normalized, while the query is only lowercased.
                // A name matches when its normalized form contains the query, for example query
                // "Rep" matching a name whose normalized form contains "rep".
                String title = Util.normalizeName(doc.getName().toLowerCase());
                if (title.contains(query.toLowerCase())) {
                    matchedItems.add(doc);
                }
            }

            String category = "搜索结果";
            // All matches go into one category under a fixed label and are also set as the flat
            // file list, so the adapter shows a single group.
            FileCategory categoryComponent = new FileCategory(category);
            categoryComponent.files = matchedItems;
            data.addCategory(categoryComponent);
            data.setFiles(matchedItems);
            if (adapter != null) {
                adapter.setDataSource(data);
            }
        }
        if (player != null) {
            player.hidePlayer();
        }
    }

    @Override
    public void onSelectionModeChanged() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onSelectionChanged(int totalCount, int count, int selectionMode) {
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
        if (getActivity() == null) {
            return;
        }
        adapter = new FavorPopupMenu(getActivity(), data);
        adapter.setCallback(this);
        // These hooks let adapter rows start, pause or resume playback and ask whether a row is
        // the track currently playing.
        adapter.musicListener = this::onItemClick;
        adapter.playChecker = this::isItemPlaying;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCancelSelection() {

    }

    @Override
    public void updateAdapter(PopupConfig data) {

    }

    @Override
    public void onDataChanged(Integer message) {
        // The list is about to be reloaded, so the player bar is hidden first.
        if (player != null) {
            player.hidePlayer();
        }
        loadData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the selection after the returning activity and rebuilds the menu, so inflateMenu
        // falls back to the no-selection menu. The adapter must already exist here.
        adapter.getSelectedItems().clear();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // Releasing before nulling frees the player's resources. Later callbacks such as
            // onPause and onItemClick then see null and do nothing.
            player.releasePlayer();
            player = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popup_Delete:
                adapter.deleteSelected();
                break;
            case R.id.menu_more_all:
            case R.id.menu_more_cancel_all:
                adapter.toggleSelectAll();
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
        // The controller binds to the player view in layout_music_fragment and gets the previous
        // and next handlers for its buttons.
        player = new MusicPlayerController(
                view.findViewById(R.id.cl_music_play_fm_),
                this::playPreviousItem,
                this::playNextItem
        );

    }

    public final void playNextItem(View v) {
        // A null result means there is no next item, and the current track keeps playing. The
        // activity check skips binding once the fragment has detached.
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

    public final void onItemClick(FileInfo file) {
        if (player != null) {
            // A null file hides the player. Otherwise the same track that is playing gets paused,
            // the loaded but paused track resumes, and any other file is loaded as a new track.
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

    public final boolean isItemPlaying(FileInfo file) {
        return player != null && player.isPlayingTrack(file);
    }

    @Override
    public void restoreTitle() {
        toolbar.setTitle(getTitle());
    }
}
