package com.fenvaro.tools.applock;

import android.graphics.Color;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

/**
 * Light text on the lock list's coloured toolbar for its search field.
 */
public final class SearchViewStyler {
    private SearchViewStyler() {
    }

    public static void style(SearchView searchView) {
        EditText field = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (field != null) {
            field.setTextColor(Color.WHITE);
            field.setHintTextColor(Color.LTGRAY);
        }
    }
}
