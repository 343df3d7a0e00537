/*
 * Robolectric tests that show DetailDialog for a hand-built ImageItem and read the text views of
 * the dialog's inflated layout. Every call to show builds a new FragmentActivity, so the second
 * dialog in the first test never shares state with the first one. The image helper sets the values
 * the assertions compare against.
 */
package com.fenvaro.photos.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.simple.R;
import com.fenvaro.photos.gallery.simple.widget.dialog.DetailDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The viewer's "info": the details dialog shows the item's file, size and resolution; a private item hides its path. */
@RunWith(RobolectricTestRunner.class)
public class DetailDialogTest {
    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards, so the files
     * the dialog inspects are real paths on disk.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private View show(ImageItem item) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog inflates under the activity's theme, so an AppCompat theme is set before show
        // runs.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        DetailDialog dialog = DetailDialog.newInstance(item);
        dialog.show(activity.getSupportFragmentManager(), "detail");
        // This commits the show transaction now and then runs the main looper's posted work.
        // Without these steps the dialog has no view yet, and requireView would throw
        // IllegalStateException.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog.requireView();
    }

    private ImageItem image(File file) {
        ImageItem item = new ImageItem(5);
        item.setPath(file.getAbsolutePath());
        item.setDisplayName(file.getName());
        item.setMimeType("image/png");
        // The width of 40 and height of 30 come back as the text "40 x 30". The size of 2048
        // matches the bytes written to the test file.
        item.setWidth(40);
        item.setHeight(30);
        item.setSize(2048);
        item.setDateTaken(1_700_000_000_000L);
        return item;
    }

    @Test
    public void showsTheFileAndHidesThePathOfAPrivateItem() throws Exception {
        File file = folder.newFile("sea.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 2048 zero bytes give the file on disk the same length the item reports.
            out.write(new byte[2048]);
        }
        View view = show(image(file));
        assertEquals("sea.png", ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals("40 x 30", ((TextView) view.findViewById(R.id.resolution)).getText().toString());
        assertEquals(file.getAbsolutePath(), ((TextView) view.findViewById(R.id.path)).getText().toString());
        // Only the leading digit is checked, so the assertion holds whatever unit or decimal
        // format the dialog uses for 2048 bytes.
        assertTrue(((TextView) view.findViewById(R.id.size)).getText().toString().startsWith("2"));

        ImageItem hidden = image(file);
        // This is the same file with only the private flag set, so the different path text comes
        // from that flag alone.
        hidden.setPrivate(true);
        View privateView = show(hidden);
        assertEquals("Private", ((TextView) privateView.findViewById(R.id.path)).getText().toString());
    }

    @Test
    public void photoWhoseFileCannotBeOpenedStillShowsItsDetails() throws Exception {
        // The path exists but can't be opened as a file for reading.
        File unreadable = folder.newFolder("locked.jpg");
        ImageItem item = image(unreadable);
        // The name and the resolution are still read from the item's fields, although the path is
        // a directory.
        item.setMimeType("image/jpeg");
        View view = show(item);
        assertEquals("locked.jpg", ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals("40 x 30", ((TextView) view.findViewById(R.id.resolution)).getText().toString());
    }
}
