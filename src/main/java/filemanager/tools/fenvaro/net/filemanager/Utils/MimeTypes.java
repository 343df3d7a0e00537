/*
 * Looks an extension up in a fixed table first and asks the platform's MimeTypeMap only when the
 * table has no entry. The table is filled once, when the class loads, and is only read afterwards;
 * e.g. "apk" gives "application/vnd.android.package-archive" from the table, while an extension
 * outside it comes from MimeTypeMap or stays null.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The MIME type of a file extension (lower case, without the dot): the common types the file
 * manager opens, else what the system knows; null when neither knows it.
 */
public class MimeTypes {
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        // Each row is an extension and its type; keys are lower case, and a later row with the
        // same key would replace the earlier one in the map.
        String[][] table = {
                {"txt", "text/plain"}, {"log", "text/plain"}, {"xml", "text/xml"}, {"html", "text/html"},
                {"htm", "text/html"}, {"csv", "text/csv"}, {"json", "application/json"},
                {"pdf", "application/pdf"}, {"doc", "application/msword"},
                {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"xls", "application/vnd.ms-excel"},
                {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"ppt", "application/vnd.ms-powerpoint"},
                {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                {"zip", "application/zip"}, {"rar", "application/x-rar-compressed"}, {"7z", "application/x-7z-compressed"},
                {"apk", "application/vnd.android.package-archive"},
                {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                {"bmp", "image/bmp"}, {"webp", "image/webp"},
                {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"amr", "audio/amr"}, {"aac", "audio/aac"},
                {"ogg", "audio/ogg"}, {"flac", "audio/flac"}, {"m4a", "audio/mp4"},
                {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"}, {"avi", "video/x-msvideo"},
                {"webm", "video/webm"}, {"mov", "video/quicktime"},
        };
        for (String[] row : table) {
            TYPES.put(row[0], row[1]);
        }
    }

    public static String getMimeType(String extension) {
        // The lookup is exact, so "PDF" misses the table and is passed on to MimeTypeMap as it is;
        // lower-case input such as Util.getExtension's is what the table expects.
        String type = TYPES.get(extension);
        return type != null ? type : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
