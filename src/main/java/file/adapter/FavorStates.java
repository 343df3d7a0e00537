/*
 * Sums up the favourite status of a group of files as a single number. A file counts as favourite
 * if its path is in the favourite map from DbUtils or its isFavorite() flag is set.
 */
package file.adapter;

import android.content.Context;

import io.FileInfo;

import java.util.Collection;
import java.util.Map;

import media.saver.DbUtils;

public class FavorStates {


    public static int favoriteStateOf(Context context, Map<String, FileInfo> sentFiles) {
        return favoriteState(context, sentFiles.values());
    }


    // 返回 1：全部已收藏，-1：均未收藏（或没有收藏），0：混合
    public static int favoriteState(Context context, Collection<FileInfo> files) {
        // Starts at 0. A file that disagrees with the state set so far returns 0 at once: for
        // example, a favourite followed by a non-favourite goes 0 → 1 → return 0.
        int state = 0;
        Map<String, FileInfo> favoriteFiles = DbUtils.getInstance(context).getFavoriteMap();
        boolean previousFileRemoved = false;
        for (FileInfo f : files) {
            boolean fileRemoved = f.isFavorite();
            previousFileRemoved |= fileRemoved;
            if (favoriteFiles.containsKey(f.getPath()) || fileRemoved) {
                if (state < 0) return 0;
                state = 1;
            } else {
                if (state > 0) return 0;
                state = -1;
            }
        }
        // Only changes the result for an empty collection, which would otherwise return 0. With an
        // empty map and no flags, every file already sets -1.
        boolean noFavorite = favoriteFiles.isEmpty() && !previousFileRemoved;
        if (noFavorite) {
            state = -1;
        }
        return state;
    }
}
