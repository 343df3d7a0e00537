/*
 * Preference file name and recent-add key constants; this file name differs from
 * SettingsPrefs.PREF_NAME.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import org.jetbrains.annotations.NotNull;

public final class PrefKeys {
    @NotNull
    public static final String PREF_FILE_NAME = "sp_file_manager1";
    @NotNull
    public static final String PREF_RECENT_ADD_TYPE = "sp_recent_add_type";



}
