/*
 * Reads and writes sort settings, the storage list/grid type and first-run flags in the private
 * preferences file "file_manager1". Getters return fixed defaults (1, false or true) when the
 * context or preferences are null or a key is missing. saveSortSettings, toggleStorageRvType and
 * setHasRequest do nothing on a null context, while isUserFirst and setUserFirst have no null
 * check.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {


    public static final String PREF_NAME = "file_manager1";
    public static final String KEY_SORT_TYPE = "key_sort_type";
    public static final String KEY_SORT_ORDER = "key_sort_order";
    public static final String KEY_STORAGE_RV_TYPE = "storage_rv_type";
    public static final String KEY_HAS_REQUEST = "has_request";

    /**
     * These equal ViewTypes.VIEW_LIST and VIEW_GRID, 1 and 2.
     */
    public static final int RV_TYPE_LIST = 1;
    public static final int RV_TYPE_GRID = 2;

    public static void saveSortSettings(int sortType, int sortOrder, Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        // Two separate edits, each applied on its own, so the pair is not written as one atomic
        // change.
        sharedPreferences.edit().putInt(KEY_SORT_TYPE, sortType).apply();
        sharedPreferences.edit().putInt(KEY_SORT_ORDER, sortOrder).apply();
    }

    public static void toggleStorageRvType(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key counts as list and becomes grid; any other stored value, even an unknown
        // one such as 5, becomes list.
        int type = sp.getInt(KEY_STORAGE_RV_TYPE, RV_TYPE_LIST);
        int result;
        if (type == RV_TYPE_LIST) {
            result = RV_TYPE_GRID;
        } else {
            result = RV_TYPE_LIST;
        }
        sp.edit().putInt(KEY_STORAGE_RV_TYPE, result).apply();
    }

    public static boolean hasRequest(Context context) {
        if (context == null) {
            return false;
        }
        boolean result;
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (pref == null) {
            result = false;
        } else {
            // False until setHasRequest writes true; nothing in this class sets it back.
            result = pref.getBoolean(KEY_HAS_REQUEST, false);
        }

        return result;
    }

    public static int getSortOrder(Context context) {
        if (context == null) {
            return 1;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return 1;
        }
        // 1 is the default order; in this class only saveSortSettings writes this key.
        return sharedPreferences.getInt(KEY_SORT_ORDER, 1);
    }

    public static int getSortType(Context context) {
        if (context == null) {
            return 1;
        }

        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return 1;
        }
        return sp.getInt(KEY_SORT_TYPE, 1);
    }

    public static int getStorageRvType(Context context) {
        if (context == null) {
            // Returns the literal 1, which equals RV_TYPE_LIST.
            return 1;
        }

        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return RV_TYPE_LIST;
        }

        return sp.getInt(KEY_STORAGE_RV_TYPE, RV_TYPE_LIST);
    }

    public static boolean isUserFirst(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // True until setUserFirst stores otherwise; a null context throws here.
        return pref.getBoolean("get_user_first", true);
    }

    public static void setHasRequest(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        // One-way flag: this class has no method that writes false.
        sp.edit().putBoolean(KEY_HAS_REQUEST, true).apply();
    }

    public static void setUserFirst(Context context, boolean first){
        SharedPreferences pref =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putBoolean("get_user_first", first).apply();
    }

}
