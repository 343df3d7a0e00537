/*
 * Filter that accepts a path exactly when FileScanner.isHiddenFile reports it hidden; the int
 * constructor argument is ignored.
 */
package media.scan;

import query.Filter;
import media.saver.FileScanner;

/**
 *
 * 隐藏文件 过滤器
 */

public final class HiddenFileFilter implements Filter {

    public HiddenFileFilter() {
    }

    @Override
    public final boolean accept(String path) {
        return FileScanner.isHiddenFile(path);
    }

    public HiddenFileFilter(int i) {
    }
}
