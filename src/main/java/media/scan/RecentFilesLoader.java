/*
 * Loads recently modified files from MediaStore's external Files table, one week-long window at a
 * time, and groups them into FileCategory entries for a FragmentListenerHolder. load seeds
 * holder.state with the requested week. queryRecentFiles then moves it past each window it
 * queries, and stops once more than 18 files are gathered or the counter passes MAX_WEEKS. Files
 * are split into runs that share a parent folder and group, each titled by formatRelativeTime of
 * its first file. The favourites map given to the constructor marks favourite files.
 */
package media.scan;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.fragment.FragmentListenerHolder;

import model.FileCategory;

import io.FileInfo;

import query.Filter;
import query.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 最近文件 加载
 */

public class RecentFilesLoader implements Loader<RecentFilesLoader.RecentLoadParams, FragmentListenerHolder> {

    /**
     * Time spans in seconds, matching MediaStore's date_modified values, which are compared
     * against System.currentTimeMillis()/1000; a month is taken as 30 days.
     */
    public static final long SECONDS_PER_HOUR = 60 * 60;
    public static final long SECONDS_PER_DAY = 24 * 60 * 60;
    public static final long SECONDS_PER_WEEK = 7 * 24 * 60 * 60;
    public static final long SECONDS_PER_MONTH = 30 * 24 * 60 * 60;
    /**
     * Week counter bounds: queryRecentFiles rejects a starting state below START_WEEK - 1, which
     * is 0, or above MAX_WEEKS, which is 12.
     */
    public static final int START_WEEK = 1;
    public static final int MAX_WEEKS = 4 * 3;
    @SuppressLint("UseSparseArrays")
    public final String[] columns = {
            "_id",
            "_data",
            "_size",
            "date_modified"
    };
    /**
     * Favourite entries keyed by path; only containsKey is used, to set FileInfo.favorite.
     */
    public Map<String, FileInfo> fileItemMap;

    public RecentFilesLoader(Map<String, FileInfo> fileItemMap) {
        this.fileItemMap = fileItemMap;
    }

    /**
     * Returns the text before the last slash, e.g. "/a/b/c.txt" gives "/a/b". A path with no slash
     * is returned unchanged, so sameFolder compares two slash-free names by their whole text.
     */
    public static String parentPath(String filePath) {
        if (filePath.lastIndexOf("/") != -1)
            return filePath.substring(0, filePath.lastIndexOf("/"));
        return filePath;
    }

    /**
     * Returns the second-to-last slash segment: "/a/b/c.txt" splits into "", "a", "b", "c.txt" and
     * gives "b". A name with no slash gives "". split drops trailing empty segments, so "/a/b/"
     * gives "a".
     */
    public static String parentFolderName(String filePath) {
        String[] tempUrl = filePath.split("/");
        if (tempUrl.length <= 1) {
            return "";
        }
        return tempUrl[tempUrl.length - 2];
    }

    @Override
    public FragmentListenerHolder load(ContentResolver resolver, RecentLoadParams params, Filter filter, Filter accept) {
        FragmentListenerHolder holder = new FragmentListenerHolder();
        // holder.state starts at the requested week; queryRecentFiles advances it, and it keeps
        // the advanced value when load returns.
        holder.state = params.weeks;
        List<FileInfo> files = queryRecentFiles(resolver, filter, accept, holder, params.labels);
        List<FileCategory> categories = new ArrayList<>();
        FileCategory category = null;
        // A file joins the current group only if it has the same parent folder and group as the
        // group's last file, and either the group is titled with the txt_recent_minute_fuck_rf
        // text or the file's own label is not that text. Otherwise it opens a new group titled by
        // its own relative time. A title is fixed by its group's first file.
        for (FileInfo fileItem : files) {
            if (category == null) {
                category = new FileCategory(formatRelativeTime(params.resources, fileItem.getDateModified()));
                category.files.add(fileItem);
                categories.add(category);
            } else {
                List<FileInfo> fileItems = category.getFiles();
                if (fileItems.isEmpty() ||
                        sameFolder(fileItems.get(fileItems.size() - 1).getFilePath(), fileItem.getFilePath()) &&
                        TextUtils.equals(fileItem.getGroup(), fileItems.get(fileItems.size() - 1).getGroup()) &&
                        (TextUtils.equals(category.getName(), params.resources.getString(R.string.txt_recent_minute_fuck_rf)) ||
                                !TextUtils.equals(params.resources.getString(R.string.txt_recent_minute_fuck_rf), formatRelativeTime(params.resources, fileItem.getDateModified())))) {
                    fileItems.add(fileItem);
                } else {
                    category = new FileCategory(formatRelativeTime(params.resources, fileItem.getDateModified()));
                    category.files.add(fileItem);
                    categories.add(category);
                }
            }
        }
        holder.listeners.addAll(categories);
        return holder;
    }

    /**
     * Turns a date_modified value in seconds into an age label. Under 120 seconds, including
     * future times, gives txt_recent_minute_fuck_rf; under an hour gives minutes; up to two hours
     * gives txt_recent_hour_fuck_rf; under a day gives whole hours; up to two days gives
     * txt_recent_day_fuck_rf; beyond that gives whole days. For example, 10800 seconds gives
     * txt_recent_hour_rf with 3.
     */
    public final String formatRelativeTime(Resources resources, long time) {
        int diff = (int) (System.currentTimeMillis() / 1000 - time);
        long seconds = diff;
        if (seconds < 2 * 60)
            return resources.getString(R.string.txt_recent_minute_fuck_rf);
        if (seconds < SECONDS_PER_HOUR) {
            return resources.getString(R.string.txt_recent_minute_rf, (diff / 60));
        } else if (seconds <= 2 * SECONDS_PER_HOUR) {
            return resources.getString(R.string.txt_recent_hour_fuck_rf);
        } else if (seconds < SECONDS_PER_DAY) {
            return resources.getString(R.string.txt_recent_hour_rf, seconds / SECONDS_PER_HOUR);
        } else if (seconds <= 2 * SECONDS_PER_DAY) {
            return resources.getString(R.string.txt_recent_day_fuck_rf);
        } else {
            return resources.getString(R.string.txt_recent_day_rf, seconds / SECONDS_PER_DAY);
        }
    }

    public final List<FileInfo> queryRecentFiles(ContentResolver resolver, Filter filter, Filter accept, FragmentListenerHolder holder, Map<String, String> labels) {
        List<FileInfo> fileInfos = new ArrayList<>();
        // When the counter is outside 0 to MAX_WEEKS, an empty list is returned without changing
        // holder.state.
        if (holder.state > MAX_WEEKS || holder.state < START_WEEK - 1) {
            return fileInfos;
        }
        while (true) {
            Uri uri = MediaStore.Files.getContentUri("external");
            // The window for week n runs from now minus n weeks to now minus n-1 weeks, both ends
            // inclusive. With n = 1 it covers the last 604800 seconds; with n = 0 it covers from
            // now to one week ahead.
            String end = String.valueOf((System.currentTimeMillis() / 1000 - ((holder.state - 1) * SECONDS_PER_WEEK)));
            String start = String.valueOf((System.currentTimeMillis() / 1000 - (holder.state * SECONDS_PER_WEEK)));
            String selection = "date_modified>=" + start + " and date_modified<="
                    + end;
            String order = "date_modified DESC";
            Cursor cursor = resolver.query(uri, columns, selection, null, order);
            // The counter moves on before the result is read. Once it passes MAX_WEEKS, the cursor
            // just queried is closed and the loop ends.
            holder.state = holder.state + 1;
            if (holder.state > MAX_WEEKS) {
                if (cursor != null) {
                    cursor.close();
                }
                break;
            }
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.moveToFirst()) {
                    do {
                        FileInfo fileInfo = new FileInfo();
                        if (fileInfo.loadFromCursor(cursor)) {
                            String path = fileInfo.filePath;
                            String category = Util.getCategoryName(path);
                            // PHOTO文件过滤(去掉隐藏目录中的文件)
                            if ("Photo".equals(category) && (TextUtils.isEmpty(path) || path.split("/\\.").length > 1)) {
                                continue;
                            }
                            File file = new File(path);
                            int iconRes = MediaQueryHelper.getIconRes(path);
                            // Also skipped: paths the filter accepts, paths that no longer exist
                            // or are not regular files, and extensions getIconRes does not know,
                            // detected by its default icon list_icon05_08.
                            if ((filter != null && filter.accept(path)) || !file.exists() || !file.isFile() || iconRes == R.mipmap.list_icon05_08) {
                                continue;
                            }
                            // The first label key found inside the path, in the map's iteration
                            // order, names the folder; if none matches, the parent folder segment
                            // is used.
                            for (String key : labels.keySet()) {
                                if (path.contains(key)) {
                                    fileInfo.folderName = labels.get(key);
                                    break;
                                }
                            }
                            if (TextUtils.isEmpty(fileInfo.folderName)) {
                                fileInfo.folderName = parentFolderName(path);
                            }
                            fileInfo.favorite = fileItemMap.containsKey(fileInfo.filePath);
                            fileInfo.iconRes = iconRes;
                            fileInfo.category = category;
                            // Photos and videos are kept in the list but marked not visible.
                            fileInfo.visible = !"Photo".equals(category) && !"Video".equals(category);
                            fileInfos.add(fileInfo);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // More weeks are queried until over 18 files are gathered. The check runs only
                // after a whole week has been added, so the list can end up longer than 18.
                if (fileInfos.size() > 12 + 6) {
                    break;
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return fileInfos;
    }

    public final boolean sameFolder(String filePath, String filePath1) {
        return TextUtils.equals(parentPath(filePath), parentPath(filePath1));
    }

    /**
     * Input for load: the starting week counter, the Resources used for relative-time titles, and
     * labels mapping path fragments to folder names.
     */
    public static class RecentLoadParams {
        @androidx.annotation.IntRange(from = 1L, to = 4L)
        public int weeks;
        public Resources resources;
        public Map<String, String> labels;

        public RecentLoadParams(int weeks, Resources resources, Map<String, String> labels) {
            this.resources = resources;
            this.labels = labels;
            this.weeks = weeks;
        }
    }


}
