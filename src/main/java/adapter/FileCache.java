package adapter;

/** Search results kept between two searches (SearchFragment holds one; nothing is stored yet). */
public class FileCache {
}
