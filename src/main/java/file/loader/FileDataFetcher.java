/*
 * Glide resource that wraps a File as it is; the Object constructor casts, so non-File data throws
 * ClassCastException.
 */
package file.loader;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

public class FileDataFetcher extends SimpleResource<File> {

    public FileDataFetcher(Object data) {
        super((File) data);
    }

    public FileDataFetcher(File file) {
        super(file);
    }
}
