/*
 * Filter whose accept returns true for every path; both constructors do nothing and ignore their
 * argument.
 */
package media.scan;

import query.Filter;

/**
 *
 * 全部文件 过滤器
 */

public final class AcceptAllFilter implements Filter {

    public AcceptAllFilter() {
    }

    @Override
    public final boolean accept(String path) {
        return true;
    }

    public AcceptAllFilter(int i) {
    }
}
