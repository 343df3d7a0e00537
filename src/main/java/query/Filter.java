package query;

/**
 * Decides by its path whether a file is taken (media scan filters: all files, hidden files).
 */
public interface Filter {
    boolean accept(String path);
}
