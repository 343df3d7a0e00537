package ee;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paths of the files in one folder whose names end with the given suffix ("" for all), newest
 * first.
 */
public final class FileScanner {
    private FileScanner() {
    }

    public static List<String> listFiles(String directory, String suffix) {
        List<String> paths = new ArrayList<>();
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
