/*
 * Name filter for FileSearch that accepts names ending in ".apk" (through FileSearch.isApk); the
 * int constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

public final class ApkNameFilter implements FileSearch.FileFilter2 {
    public ApkNameFilter() {
    }

    @Override
    public final boolean accept(String name) {
        return FileSearch.isApk(name);
    }

    public ApkNameFilter(int i) {
    }
}
