package filemanager.tools.fenvaro.net.filemanager.fragment;

/**
 * Record types of the recently-added list (RecentAddLoader): FOOT marks "load more" after a page,
 * GROUP_HEAD the end of the data; groups of files carry type 11.
 */
public final class EnumTypeHelper {
    public static final int FOOT = SpanConstants.MIN_SPAN;
    public static final int GROUP_HEAD = SpanConstants.ROW_SPAN;

    private EnumTypeHelper() {
    }
}
