/*
 * Inflates generated view bindings through an inflater themed with AppCompat and checks that each
 * one builds. A second test drives the album selection bar through updateSelection and reads the
 * enabled and selected states of its views.
 */
package com.fenvaro.photos.gallery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.photos.gallery.common.lib.widget.SelectAlbumControlBar;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;

import java.util.Arrays;

import app.gallery.binding.AddLabelLayoutBinding;
import app.gallery.binding.AlbumFragmentBinding;
import app.gallery.binding.AlbumItemBinding;
import app.gallery.binding.AlbumPickerBinding;
import app.gallery.binding.SearchBinding;
import app.gallery.binding.SearchResultBinding;
import app.gallery.binding.SelectBottomControlBarBinding;
import app.gallery.binding.SlideShowSettingLayoutBinding;
import app.gallery.binding.TimeLocationBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gallery's bindings use the numbered R class of com.fenvaro.photos.gallery.common.lib: each
 * layout and view id it names must be the one the resource table holds (res/values/public.xml),
 * or inflating throws "Missing required view".
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryBindingsTest {
    @Test
    public void bindingsFindTheirViewsByTheFixedIds() {
        // This wraps the application context in an AppCompat theme for inflation. The second test
        // builds its inflater the same way.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));
        // Each inflate call throws when its layout lacks a view that the binding requires.
        // Building this array is therefore the real check.
        ViewBinding[] bindings = {
                SearchBinding.inflate(inflater),
                SearchResultBinding.inflate(inflater),
                TimeLocationBinding.inflate(inflater),
                AlbumPickerBinding.inflate(inflater),
                AddLabelLayoutBinding.inflate(inflater),
                AlbumItemBinding.inflate(inflater),
                SlideShowSettingLayoutBinding.inflate(inflater),
                SelectBottomControlBarBinding.inflate(inflater),
        };
        for (ViewBinding binding : bindings) {
            // A binding cannot be built without its root, so this only confirms that each binding
            // is present.
            assertNotNull(binding.getRoot());
        }
    }

    /** The album list's selection bar: rename and pin need exactly one album, delete at least one. */
    @Test
    public void albumSelectionBarEnablesActionsByCount() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));
        AlbumFragmentBinding binding = AlbumFragmentBinding.inflate(inflater);
        // The control bar is a nested binding inside the album fragment's layout, and its root is
        // a SelectAlbumControlBar.
        SelectAlbumControlBar bar = binding.bottomSelectControlBar.getRoot();
        // With two albums selected, rename turns off and delete stays on.
        bar.updateSelection(Arrays.asList(new AlbumItem(1), new AlbumItem(2)));
        assertFalse(binding.bottomSelectControlBar.selectRenameView.isEnabled());
        assertTrue(binding.bottomSelectControlBar.selectDeleteView.isEnabled());
        AlbumItem pinned = new AlbumItem(3);
        pinned.setTop(true);
        // With one pinned album, rename is enabled again. The mark-top view's selected state
        // follows the album's top flag, which was set just above.
        bar.updateSelection(Arrays.asList(pinned));
        assertTrue(binding.bottomSelectControlBar.selectRenameView.isEnabled());
        assertTrue(binding.bottomSelectControlBar.selectMarkTopView.isSelected());
    }
}
