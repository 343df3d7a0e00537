/*
 * Glide decoder that turns a File into a resource wrapping that same File, without reading it and
 * ignoring width, height and options.
 */
package file.loader;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class FileModelLoader implements ResourceDecoder<File, File> {
    public FileModelLoader() {
    }

    @Override
    public Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
        // The cast to Object selects the casting constructor of FileDataFetcher.
        return new FileDataFetcher((Object) file);
    }

    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        return true;
    }

    public FileModelLoader(int i) {
    }
}
