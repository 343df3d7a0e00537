package file.loader;

import com.bumptech.glide.load.engine.s_2;

import e.n0_2;

import java.io.File;

import l7.e_2;
import l7.f_2;

public class FileModelLoader implements f_2<File, File> {
    /**
     * Only the int constructor's argument differs, and it is ignored.
     */
    public FileModelLoader() {
    }

    @Override
    public s_2<File> a(@n0_2 File file, int width, int height, @n0_2 e_2 options) {
        return new FileDataFetcher((Object) file);
    }

    @Override
    public boolean b(@n0_2 File file, @n0_2 e_2 options) {
        // Returns true for every file and options, so no File model is turned away.
        return true;
    }

    public FileModelLoader(int i) {
    }
}
