/*
 * Shows the files of one music category, chosen by the name passed to newInstance. onCreate copies
 * that argument into filePath. loadItems then looks the name up in the category map from
 * MediaQueryHelper.categorizeByCategory.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import media.scan.MediaQueryHelper;
import model.FileCategory;
import androidx.collection.SimpleArrayMap;

public class MusicDetailFragment extends DetailFragment {

    public static MusicDetailFragment newInstance(String query) {
        MusicDetailFragment instance = new MusicDetailFragment();
        Bundle args = new Bundle();
        // Stored under "name", the key that onCreate reads back into filePath.
        args.putString("name", query);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void loadItems() {
        SimpleArrayMap data = MediaQueryHelper.categorizeByCategory(categoryHelper, getActivity());
        // When no category matches filePath, items keeps whatever value it had before.
        if (data.containsKey(filePath)) {
            items = ((FileCategory) data.get(filePath)).getFiles();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filePath = getArguments().getString("name");
        }
        setHasOptionsMenu(true);
    }
}
