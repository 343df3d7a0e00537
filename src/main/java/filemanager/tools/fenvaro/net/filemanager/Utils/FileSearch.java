/*
 * Recursively collects files whose names pass a name filter, and supplies filters for APK, archive
 * and document names. findArchives and findDocuments wrap collectFiles and turn an
 * OutOfMemoryError into an empty list, while collectFiles keeps what it gathered so far when a
 * subdirectory runs out of memory. All name tests are case-sensitive suffix checks.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSearch {

    final public static FileFilter2 apkFilter() {

        return new ApkNameFilter(0);
    }

    final public static FileFilter2 archiveFilter() {

        // Suffixes include the dot, so "a.zip" matches but "zip" alone does not, and "A.ZIP" fails
        // the case-sensitive test.
        final String archiveFilters[] = {
                ".zip", ".rar", ".7z", ".jar"
        };
        return name -> {
            for (String filter : archiveFilters) {
                if (name.endsWith(filter)) {
                    return true;
                }
            }
            return false;
        };
    }

    final public static FileFilter2 documentFilter() {

        final String documentFilters[] = {
                ".pdf", ".xml", ".html", ".asm", ".text/x-asm", ".def", ".in", ".rc"
                , ".list", ".log", ".pl", ".prop", ".properties", ".rc"
                , ".doc", ".docx", ".msg", ".odt", ".pages", ".rtf", ".txt", ".wpd", ".wps"
        };
        return name -> {
            for (String filter : documentFilters) {
                if (name.endsWith(filter)) {
                    return true;
                }
            }
            return false;
        };
    }


    /**
     * Same suffix test as isApk.
     */
    final public static boolean isApkFile(String name) {

        if (name.endsWith(".apk")) {
            return true;
        }

        return false;
    }

    /**
     * Returns at the first suffix that matches; an empty array gives false.
     */
    final public static boolean endsWithAnyOf(String[] archiveFilters, String name) {
        for (String filter : archiveFilters) {
            if (name.endsWith(filter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same logic as endsWithAnyOf.
     */
    final public static boolean endsWithAny(String documentFilters[], String name) {
        for (String filter : documentFilters) {
            if (name.endsWith(filter)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isApk(String name) {
        return name.endsWith(".apk");
    }

    final public static List<File> findArchives(String path) {
        try {
            return collectFiles(path, archiveFilter());
        } catch (OutOfMemoryError error) {
            return new ArrayList<File>();
        }
    }

    final public static List<File> findDocuments(String path) {
        try {
            return collectFiles(path, documentFilter());
        } catch (OutOfMemoryError error) {
            return new ArrayList<File>();
        }
    }

    final public static List<File> collectFiles(String path, FileFilter2 documentFilter) throws OutOfMemoryError {
        File f = new File(path);
        ArrayList<File> collectedFiles = new ArrayList<>();
        if (f.exists()) {
            // A path that is itself a file is added without the filter; the filter only judges
            // entries found inside directories.
            if (f.isFile()) {
                collectedFiles.add(f);
            } else if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        // A file that fails the filter also fails isDirectory and is skipped;
                        // every subdirectory is descended into, hidden ones included.
                        if (file.exists() && file.isFile() && documentFilter.accept(file.getName())) {
                            collectedFiles.add(file);
                        } else if (file.isDirectory()) {
                            try {
                                collectedFiles.addAll(collectFiles(file.getPath(), documentFilter));
                            } catch (OutOfMemoryError error) {
                                // On memory exhaustion deeper down, the partial list is returned
                                // and the remaining entries of this directory are not visited.
                                return collectedFiles;
                            }
                        }
                    }
                }
            }
        }
        return collectedFiles;
    }

    /**
     * One-method name test, so filters can be lambdas as in archiveFilter and documentFilter.
     */
    public interface FileFilter2 {

        boolean accept(String name);
    }
}
