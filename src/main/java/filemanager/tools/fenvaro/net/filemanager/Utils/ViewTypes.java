/*
 * List and grid view codes, equal to SettingsPrefs' RV_TYPE_LIST and RV_TYPE_GRID.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

/**
 * 视图类别
 */
final public class ViewTypes {

    final public static int VIEW_LIST = 1;
    final public static int VIEW_GRID = 2;

}
