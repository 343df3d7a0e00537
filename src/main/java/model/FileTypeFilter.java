package model;

import java.util.Arrays;
import java.util.List;

/** One entry of the recently-added type filter: the label shown and the type key it matches. */
public class FileTypeFilter {
    public final String name;
    public final String key;

    public FileTypeFilter(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    /** Every type key, in the order of R.array.recent_type. */
    public static List<String> defaultTypes() {
        return Arrays.asList("Video", "Photo", "Music", "Apk", "Doc", "Xls", "PPT", "TXT", "ZIP", "Other");
    }
}
