package file.loader;

import java.io.File;

import s7.i_2;

public class FileDataFetcher extends i_2<File> {

    /**
     * The cast throws ClassCastException when data is not a File.
     */
    public FileDataFetcher(Object data) {
        super((File) data);
    }

    public FileDataFetcher(File file) {
        super(file);
    }
}
