/*
 * Builds name-keyed maps of FileCategory groups from several sources: MediaStore's external Files
 * table, the scanner items and favourites stores reached through DbUtils, and cursors produced by
 * a FileCategoryHelper. Cursor rows are checked with FileScanner.isHiddenFile, marked favourite
 * against the favourites store, and given a group key: an extension label, a storage-relative
 * folder or a category name. Helpers also choose list icons by extension, set per-category labels
 * and list user-installed apps. Methods that query or receive a cursor walk it from the first row
 * and close it themselves.
 */
package media.scan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;

import gallery.recycle.RecycleItem;

import appinfo.AppInfo;
import model.FileCategory;

import io.FileInfo;

import query.Filter;

import androidx.collection.ArrayMap;

import media.saver.DbUtils;
import media.saver.FavoriteDbUtil;
import media.saver.FileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 媒体文件查询
 */

public class MediaQueryHelper {

    /**
     * 按后缀查询文件
     * 未指定后缀时 查询 Jar Tar Rar
     *
     * @param context 上下文
     */
    public static ArrayMap<String, FileCategory> queryFilesBySuffix(Context context, FileCategoryHelper fileCategoryHelper, ArrayMap<String, FileCategory> fileCategories, String[] fileSuffix) {
        // A null context returns the caller's map unchanged; otherwise entries are added to that
        // same map and it is returned.
        if (context == null)
            return fileCategories;
        // No selection or sort order is given, so every row of the external Files table is read
        // and filtered here instead.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{
                        "_id",
                        "_data",
                        "_size",
                        "date_modified"
                }, null,
                null, null);
        // Favourites are read once, before the loop, and used below only for a containsKey lookup
        // on the row's path.
        Map<String, FileInfo> fileItemMap = MediaQueryHelper.getFileItemMap(context);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                long size = cursor.getLong(2);
                long modified = cursor.getLong(3);
                // Extension label with its first letter capitalised, e.g. "/x/a.rar" gives "Rar";
                // it also becomes the group key.
                String category = getExtensionLabel(path);
                // 通过Content resolver 筛选结果
                boolean accessed = false;
                // With no suffixes, only the Jar, Tar and Rar labels pass; with suffixes, the raw
                // path must end with one of them, compared exactly, so ".zip" does not match
                // "A.ZIP".
                if (fileSuffix == null) {
                    accessed = "Jar".equals(category) || "Tar".equals(category) || "Rar".equals(category) ? true : false;
                } else {
                    for (String suffix : fileSuffix) {
                        if (path.endsWith(suffix))
                            accessed = true;
                    }
                }

                // Hidden paths are dropped here, and rows that loadFromCursor rejects are dropped
                // next.
                if (accessed && !FileScanner.isHiddenFile(path)) {
                    FileInfo fileInfo = new FileInfo();
                    if (fileInfo.loadFromCursor(cursor)) {
                        fileInfo.visible = true;
                        fileInfo.favorite = fileItemMap.containsKey(path) ? true : false;
                        // A group is created on first use and put back after every add, which
                        // re-stores the same instance under the same key.
                        FileCategory categoryt = !fileCategories.containsKey(category) ? new FileCategory(category) : fileCategories.get(category);
                        if (categoryt != null) {
                            categoryt.addFile(fileInfo);
                            fileCategories.put(category, categoryt);
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return fileCategories;
    }

    /**
     * 查询应用
     * 非系统
     */
    public static ArrayList<AppInfo> getInstalledApps(Context context) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        PackageManager manager = context.getPackageManager();
        //获取手机内所有应用
        List<PackageInfo> paklist = manager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            //判断是否为非系统预装的应用程序 只展示用户app
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppInfo appInfo = new AppInfo();
                appInfo.name = pak.applicationInfo.loadLabel(context.getPackageManager()).toString();
                appInfo.packageName = pak.applicationInfo.packageName;
                appInfo.icon = pak.applicationInfo.loadIcon(context.getPackageManager());
                // Size is the byte length of the file at publicSourceDir, narrowed to int;
                // File.length gives 0 when that file cannot be read.
                appInfo.size = (int) new File(pak.applicationInfo.publicSourceDir).length();
                apps.add(appInfo);
            }
        }
        return apps;
    }

    public static FileScanner getScanner(Context ctx) {
        return DbUtils.getScanner(ctx);
    }

    /**
     * Returns the current items of the scanner that DbUtils hands out, the same one getScanner
     * returns.
     */
    public static List<RecycleItem> listFiles(Context ctx) {
        return DbUtils.getScanner(ctx).getItems();
    }

    /**
     * 文件分类
     * 图片 视频
     */
    public static ArrayMap<String, FileCategory> getCategories(Context context) {
        // Only an Activity context yields entries; any other context gives an empty map.
        ArrayMap<String, FileCategory> fileCategories = new ArrayMap<>();
        if (context instanceof Activity) {
            ArrayList<RecycleItem> audios = new ArrayList<>();
            ArrayList<RecycleItem> videos = new ArrayList<>();
            FileCategory photoCategory = new FileCategory("Photo");
            FileCategory videoCategory = new FileCategory("Video");
            for (RecycleItem photo : audios) {
                photo.setVisible(false);
                photoCategory.addItem(photo);
            }
            for (RecycleItem video : videos) {
                video.setVisible(false);
                videoCategory.addItem(video);
            }
            if (photoCategory.files.size() > 0) {
                fileCategories.put("Photo", photoCategory);
            }

            if (photoCategory.files.size() > 0) {
                fileCategories.put("Video", videoCategory);
            }

            // 文件查询
            ArrayList<RecycleItem> items = new ArrayList<>();
            // A scanner failure is printed and handled as an empty item list, so the grouping loop
            // still runs.
            try {
                List<RecycleItem> recycleItems = listFiles(context);
                if (recycleItems != null) {
                    items.addAll(recycleItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (RecycleItem item : items) {
                String category = "";
                // Existing directories group under "Folder"; everything else groups under its
                // extension label, e.g. "/d/b.apk" under "Apk".
                if (new File(item.path).isDirectory()) {
                    category = "Folder";
                } else {
                    category = getExtensionLabel(item.getFilePath());
                }

                // Items labelled Apk, and items whose group is "Photo", are marked not visible;
                // all others are marked visible.
                item.setVisible(category.equals("Apk") || "Photo".equals(item.getGroup()) ? false : true);

                // The map entry is stored only once, when the group is first created; later items
                // are appended to that stored instance.
                FileCategory categoryt = !fileCategories.containsKey(category) ? (new FileCategory(category)) : fileCategories.getOrDefault(category, null);
                if (categoryt != null) {
                    if (!fileCategories.containsKey(category)) {
                        fileCategories.put(category, categoryt);
                    }
                    categoryt.addItem(item);
                }
            }
        }
        return fileCategories;
    }

    /** The favourite paths (a storage row whose path is in it is marked). */
    public static Map<String, FileInfo> loadPathMap(Context ctx) {
        return getFileItemMap(ctx);
    }

    /**
     * Favourites come from the DbUtils favourite database; other methods here look row paths up in
     * its keys.
     */
    public static Map<String, FileInfo> getFileItemMap(Context ctx) {
        return DbUtils.getFavoriteDb(ctx).getFavorites();
    }

    public static ArrayMap<String, FileCategory> getFilteredCategories(Context ctx) {
        // Every favourite except hidden paths is grouped by its category field. Passing
        // AcceptAllFilter as the accept filter sets the hidden flag to true on each kept entry.
        Map<String, FileInfo> fileItems = getFileItemMap(ctx);
        List<FileInfo> fileItemList = new ArrayList<>(fileItems.values());
        return categorize(fileItemList, new HiddenFileFilter(0), new AcceptAllFilter(0));
    }

    public static FavoriteDbUtil getDatabase(Context ctx) {
        return DbUtils.getFavoriteDb(ctx);
    }

    /**
     * categorize items into map structure for list view.
     *
     * @param files  文件列表
     * @param filter 命中的文件被跳过
     * @param accept 决定文件的隐藏标记, 可为 null
     */
    public static ArrayMap<String, FileCategory> categorize(List<FileInfo> files, Filter filter, Filter accept) {
        // Precondition: every file that is not skipped needs a non-null category, since equals is
        // called on it. Files are grouped by that field in input order. Apk-category files and
        // Photo-group files are marked not visible.
        ArrayMap<String, FileCategory> fileCategories = new ArrayMap<>();
        for (FileInfo file : files) {
            // The filter works in reverse of its name: a path it accepts is skipped.
            if (filter.accept(file.getFilePath())) {
                continue;
            }

            String categoryName = file.category;
            file.setVisible(categoryName.equals("Apk") ||
                    "Photo".equals(file.getGroup()) ? false : true);
            // With a null accept filter, the file's hidden flag is left as it was.
            if (accept != null) {
                file.setHidden(accept.accept(file.getFilePath()));
            }

            FileCategory category = !fileCategories.containsKey(categoryName) ? (new FileCategory(categoryName)) : fileCategories.getOrDefault(categoryName, null);

            if (category == null) {
                continue;
            }

            category.addFile(file);
            fileCategories.put(categoryName, category);
        }
        return fileCategories;
    }

    /**
     * 查询外部存储中的所有文件
     * 结果归入搜索结果分组
     *
     * @param context 上下文
     */
    public static ArrayMap<String, FileCategory> searchFiles(Context context) {
        // A null context gives an empty map.
        ArrayMap<String, FileCategory> menuInfoMap = new ArrayMap<>();
        if (context == null)
            return menuInfoMap;
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{
                        "_id",
                        "_data",
                        "_size",
                        "date_modified"
                }, null,
                null, null);
        // Any exception during iteration is printed, and the entries gathered so far are returned.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    FileInfo fileInfo = new FileInfo();
                    if (fileInfo.loadFromCursor(cursor)) {
                        String filePath = fileInfo.getFilePath();
                        if (!FileScanner.isHiddenFile(filePath)) {
                            File file = new File(filePath);
                            // MediaStore rows whose file no longer exists on disk are skipped.
                            if (file.exists()) {
                                boolean isDirectory = file.isDirectory();
                                // Directories get the "Floder" category and the folder list icon;
                                // files get Util.getCategoryName and getIconRes.
                                String category = isDirectory ? "Floder" : Util.getCategoryName(filePath);

                                fileInfo.iconRes = isDirectory ? R.mipmap.list_icon08 : getIconRes(filePath);
                                fileInfo.category = category;
                                // Files with an apk suffix, or in the Photo or Video category, are
                                // marked not visible.
                                fileInfo.visible = !Util.getSuffix(filePath).equals("apk") && !"Photo".equals(category) && !"Video".equals(category);
                                // The favourites map is fetched again for each row.
                                fileInfo.favorite = MediaQueryHelper.getFileItemMap(context).containsKey(filePath) ? true : false;

                                // Every result goes into one group under a fixed escaped key,
                                // which is created on the first kept row.
                                FileCategory fileCategory = menuInfoMap.getOrDefault("\u641c\u7d22\u7ed3\u679c", null);
                                if (fileCategory == null) {
                                    fileCategory = new FileCategory("\u641c\u7d22\u7ed3\u679c");
                                    menuInfoMap.put("\u641c\u7d22\u7ed3\u679c", fileCategory);
                                }
                                fileCategory.addFile(fileInfo);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuInfoMap;
    }

    /**
     * 分类
     *
     * @param categoryHelper 当前分类
     * @param context        上下文
     */
    public static ArrayMap<String, FileCategory> categorizeByCategory(FileCategoryHelper categoryHelper, Context context) {
        // The cursor comes from queryCategory, and favourites are read once before iterating.
        Cursor cursor = MediaQueryHelper.queryCategory(categoryHelper);
        ArrayMap<String, FileCategory> fileCategoryMap = new ArrayMap<>();
        Map<String, FileInfo> fileItemMap = MediaQueryHelper.getFileItemMap(context);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FileInfo fileInfo = new FileInfo();
                if (fileInfo.loadFromCursor(cursor) && !FileScanner.isHiddenFile(fileInfo.getFilePath())) {
                    fileInfo.visible = true;
                    fileInfo.favorite = fileItemMap.containsKey(fileInfo.getFilePath()) ? true : false;
                    MediaQueryHelper.setCategoryLabel(fileInfo, categoryHelper);
                    // 分组
                    String category = getFolderName(fileInfo.getFilePath());
                    FileCategory fileCategory = !fileCategoryMap.containsKey(category) ? (new FileCategory(category)) : fileCategoryMap.getOrDefault(category, null);
                    fileCategory.addFile(fileInfo);
                    fileCategoryMap.put(category, fileCategory);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return fileCategoryMap;
    }

    /**
     * 分析cursor
     */
    public static ArrayMap<String, FileCategory> categorizeCursor(Context ctx, Cursor cursor, FileCategoryHelper categoryHelper) {
        // Consumes and closes the caller's cursor. Unlike categorizeByCategory, it groups by
        // extension label and checks favourites one path at a time with isFavorite.
        ArrayMap<String, FileCategory> fileCategoryMap = new ArrayMap<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FileInfo fileInfo = new FileInfo();
                if (fileInfo.loadFromCursor(cursor) && !FileScanner.isHiddenFile(fileInfo.getFilePath())) {
                    String category = getExtensionLabel(fileInfo.getFilePath());
                    MediaQueryHelper.setCategoryLabel(fileInfo, categoryHelper);
                    // Only Apk-labelled files are marked not visible.
                    fileInfo.visible = category.equals("Apk") ? false : true;
                    fileInfo.iconRes = getIconRes(fileInfo.getFilePath());
                    fileInfo.favorite = DbUtils.getFavoriteDb(ctx).isFavorite(fileInfo.getFilePath());

                    FileCategory fileCategory = !fileCategoryMap.containsKey(category) ? (new FileCategory(category)) : fileCategoryMap.getOrDefault(category, null);
                    fileCategory.addFile(fileInfo);
                    fileCategoryMap.put(category, fileCategory);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return fileCategoryMap;
    }

    /**
     * Runs queryCategory for the helper's current category, then passes the cursor to
     * categorizeCursor, which closes it.
     */
    public static ArrayMap<String, FileCategory> categorizeQuery(Context ctx, FileCategoryHelper categoryHelper) {
        Cursor cursor = MediaQueryHelper.queryCategory(categoryHelper);
        return MediaQueryHelper.categorizeCursor(ctx, cursor, categoryHelper);
    }


    /**
     * 去掉存储根目录后的所在目录, 不在存储根目录下时为 null
     */
    public static String getFolderName(String path) {
        // Precondition: getStoragePaths has at least one entry, because index 0 is read on every
        // path through this method.
        String category = Util.getParentPath(path);
        // When the SD card is readable and a second storage path exists, paths under that second
        // root or under the primary root get a name. Other paths give null.
        if (AppUtil.sdCardReadable && AppUtil.storageHelper.getStoragePaths().length > 1) {
            // The second root is tried before the primary one, and only its first occurrence is
            // cut out, via removeSegment.
            if (category.contains(AppUtil.storageHelper.getStoragePaths()[1])) {
                category = removeSegment(category, AppUtil.storageHelper.getStoragePaths()[1]);
            } else if (category.contains(AppUtil.storageHelper.getStoragePaths()[0])) {
                category = removeSegment(category, AppUtil.storageHelper.getStoragePaths()[0]);
            } else {
                category = null;
            }
        } else {
            if (category.contains(AppUtil.storageHelper.getStoragePaths()[0]))
                category = removeSegment(category, AppUtil.storageHelper.getStoragePaths()[0]);
            else
                category = null;
        }
        return category;
    }

    public static FavoriteDbUtil getFileStore(Context context) {
        return DbUtils.getFileStore(context);
    }

    /**
     * Reads the entries of the file store, which is a FavoriteDbUtil obtained through
     * DbUtils.getFileStore.
     */
    public static Map<String, FileInfo> getFileStoreMap(Context context) {
        FavoriteDbUtil db = DbUtils.getFileStore(context);
        return db.getFavorites();
    }

    /**
     * Same grouping as getFilteredCategories but over the file store. Because the accept filter is
     * null, the stored hidden flags are kept.
     */
    public static ArrayMap<String, FileCategory> categorizeStore(Context ctx) {
        Map<String, FileInfo> fileItems = getFileStoreMap(ctx);
        List<FileInfo> fileItemList = new ArrayList<>(fileItems.values());
        return categorize(fileItemList, new HiddenFileFilter(0), null);
    }

    /** The gallery type of a path ("Photo", "Video", "Music" or "File"). */
    public static String getMediaType(String path) {
        return Util.getFileType(path);
    }

    /**
     * An existing directory gets the folder icon. Any other path, even a missing one, is matched
     * on the extension text from Util.getExtension, compared exactly against lowercase names.
     * Unmatched extensions get list_icon05_08, which RecentFilesLoader treats as an unknown type
     * and skips.
     */
    public static int getIconRes(String path) {
        int resId;
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            resId = R.drawable.ic_type_folder;
        } else {
            String type = Util.getExtension(path);
            switch (type) {
                case "txt":
                    resId = R.drawable.ic_type_txt;
                    break;
                case "doc":
                case "docx":
                    resId = R.drawable.ic_type_doc;
                    break;
                case "wav":
                case "ra":
                case "rm":
                case "ram":
                case "xmf":
                    resId = R.drawable.ic_type_wav;
                    break;
                case "pdf":
                    resId = R.drawable.ic_type_pdf;
                    break;
                case "mp3":
                case "mid":
                case "ogg":
                case "m4a":
                    resId = R.drawable.ic_type_mp3;
                    break;
                case "aac":
                    resId = R.drawable.ic_type_aac;
                    break;
                case "avi":
                case "3gp":
                case "mkv":
                case "mp4":
                    resId = R.mipmap.list_icon03;
                    break;
                case "json":
                    resId = R.drawable.ic_type_json;
                    break;
                case "amr":
                    resId = R.drawable.ic_type_amr;
                    break;
                case "apk":
                    resId = R.mipmap.icon_default02;
                    break;
                case "asf":
                case "mpg":
                case "rmvb":
                case "mpeg":
                    resId = R.drawable.ic_type_mpg;
                    break;
                case "jar":
                case "cab":
                case "rar":
                    resId = R.drawable.ic_type_zip_03;
                    break;
                case "js":
                    resId = R.mipmap.list_icon05_07;
                    break;
                case "html":
                    resId = R.drawable.ic_type_html;
                    break;
                case "png":
                case "gif":
                case "jpeg":
                case "bmp":
                case "jpg":
                    resId = R.mipmap.list_icon01;
                    break;
                case "tar":
                    resId = R.drawable.ic_type_zip_02;
                    break;
                case "7z":
                case "zip":
                    resId = R.drawable.ic_type_zip_01;
                    break;
                case "ppt":
                case "pptx":
                    resId = R.drawable.ic_type_ppt;
                    break;
                case "xls":
                case "xlsx":
                    resId = R.drawable.ic_type_xls;
                    break;
                case "xml":
                    resId = R.drawable.ic_type_xml;
                    break;
                default:
                    resId = R.mipmap.list_icon05_08;
                    break;
            }
        }
        return resId;
    }

    /**
     * Removes the first occurrence of category from source. For example, "/root/a/b" with "/root"
     * gives start 0 and keeps characters 5 to 9, which is "/a/b". If category does not occur,
     * indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
     */
    public static String removeSegment(String source, String category) {
        int start = source.indexOf(category);
        int categorySize = category.length();
        int sourceSize = source.length();
        return source.substring(0, start) + source.substring(start + categorySize, sourceSize);
    }

    /**
     * Both methods return true for any path, including null.
     */
    public static boolean isAccepted(String path) {
        return true;
    }

    public static boolean accept(String path) {
        return true;
    }

    @NonNull
    public static String getExtensionLabel(String path) {
        String category = null;
        if (path != null) {
            category = path.substring(path.lastIndexOf(".") + 1);
            if (category.length() > 1)
                return category.substring(0, 1).toUpperCase() + category.substring(1);
        }
        return "Floder";
    }

    /**
     * 按当前分类查询
     */
    public static Cursor queryCategory(FileCategoryHelper helper) {
        // Queries the helper for its current category, passing 3 as the second argument.
        return helper.query(helper.getCategory(), 3);
    }

    public static void setCategoryLabel(FileInfo item, FileCategoryHelper categoryHelper) {
        // Music, Video and Picture keep their names; Doc, Zip and Apk become "File"; any other
        // category value sets an empty label.
        String category = "";
        switch (categoryHelper.getCategory()) {
            case Music:
                category = "Music";
                break;
            case Video:
                category = "Video";
                break;
            case Picture:
                category = "Picture";
                break;
            case Doc:
            case Zip:
            case Apk:
                category = "File";
                break;
        }
        item.setLabel(category);
    }


}
