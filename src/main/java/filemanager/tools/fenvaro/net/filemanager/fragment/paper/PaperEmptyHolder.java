package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

/**
 * Final class with no fields and no methods of its own.
 */
public final class PaperEmptyHolder {
}
