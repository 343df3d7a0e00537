/*
 * Exposes RecentAddFragment.isPathExcluded as a Kotlin Function1; invoke casts its argument to
 * String, so other input types throw ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import kotlin.jvm.functions.Function1;

public final class RecentAddNameMapper implements Function1 {
    public RecentAddNameMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        String path = (String) input;
        return RecentAddFragment.isPathExcluded(path);
    }

    public RecentAddNameMapper(int i) {
    }
}
