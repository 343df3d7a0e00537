package filemanager.tools.fenvaro.net.filemanager.Utils;

import yy.k_2;

public final class PrefKeys {
    @k_2
    public static final String PREF_FILE_NAME = "sp_file_manager1";
    @k_2
    public static final String PREF_RECENT_ADD_TYPE = "sp_recent_add_type";



}
