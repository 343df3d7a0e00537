/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

public final class FragmentConstants {
}
