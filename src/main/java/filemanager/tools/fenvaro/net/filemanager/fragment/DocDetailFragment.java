/*
 * Concrete DetailFragment for documents: newInstance stores the path under "filepath", and
 * onCreate copies it into filePath and enables the menu. loadItems adds nothing, so the list stays
 * as setupList created it, empty.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class DocDetailFragment extends DetailFragment {

    public static DocDetailFragment newInstance(final String filePath) {
        final DocDetailFragment fragment = new DocDetailFragment();
        final Bundle args = new Bundle();
        args.putString("filepath", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filePath = getArguments().getString("filepath");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void loadItems() {
    }
}
