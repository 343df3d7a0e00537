/*
 * Opens and shares files through other apps using FileProvider content URIs. openFile sends rar
 * files to openWithRar, asks the user for a type when getMimeType finds none, and otherwise fires
 * an ACTION_VIEW intent; the dialog choice is handled by openWithChosenType. Image views go
 * through startActivityForResult with request code 51, so there the context has to be an Activity.
 * buildShareIntent turns a list of FileInfo entries into a send intent.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import filemanager.tools.fenvaro.net.filemanager.R;

import java.io.File;
import java.util.ArrayList;

import io.FileInfo;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * 文件打开方式
 */
public class FileOpener {

    public static void openFile(final Context context, final String filePath) {

        try {
            // 打开压缩文件
            if (Util.getExtension(filePath).equals("rar")) {
                openWithRar(context, filePath);
                return;
            }
            String mimetype = getMimeType(filePath);
            // An empty or wildcard type counts as unknown; the four items' order must match the
            // index switch in openWithChosenType.
            if (TextUtils.isEmpty(mimetype) || TextUtils.equals(mimetype, "*/*")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.dialog_select_type);
                builder.setItems(
                        new CharSequence[]{
                                context.getString(R.string.dialog_type_text),
                                context.getString(R.string.dialog_type_audio),
                                context.getString(R.string.dialog_type_video),
                                context.getString(R.string.dialog_type_image)
                        },
                        (dialog, which) -> openWithChosenType(filePath, context, dialog, which));
                builder.show();//显示
            } else {
                Intent intent = new Intent();
                // NEW_TASK lets a non-Activity context start the viewer; the read grant lets the
                // viewer open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);//动作，查看
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(filePath);
                Uri uri;
                try {
                    // Same authority string as FileShare.fileProviderAuthority; a file outside the
                    // provider's configured paths throws IllegalArgumentException, which ends in a
                    // toast and no intent.
                    uri =
                            FileProvider.getUriForFile(
                                    context, "file.manager.classification.dir.tree.structure.ftp.FileProvider.qaq", file);
                } catch (IllegalArgumentException ex) {
                    AppUtil.showToast(context, context.getString(R.string.no_activity_handle));
                    return;
                }

                intent.setDataAndType(uri, mimetype);//设置intent的数据和类型属性

                if (mimetype.equals("image/*")) {

                    ((Activity) context).startActivityForResult(intent, 51);//跳转
                } else {
                    context.startActivity(intent);//跳转

                }

            }

        } catch (Exception e) {
            // Any other failure, including no app for the intent, is only printed; this path shows
            // no toast.
            e.printStackTrace();
        }
    }

    private static void openWithChosenType(final String filePath, final Context context,
                                           DialogInterface dialog, int which) {
        String type = "";
        switch (which) {
            case 0:
                type = "text/plain";
                break;
            case 1:
                type = "audio/*";
                break;
            case 2:
                type = "video/*";
                break;
            case 3:
                type = "image/*";
                break;
            default:
                type = "*/*";
                break;
        }

        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The URI is built inside the try, so a path outside the provider lands in the generic
            // catch and is only printed.
            intent.setDataAndType(FileProvider.getUriForFile(context,
                    FileShare.fileProviderAuthority, new File(filePath)), type);

            if (type.equals("image/*")) {

                ((Activity) context).startActivityForResult(intent, 51);
            } else {
                context.startActivity(intent);

            }

        } catch (ActivityNotFoundException ex) {
            // Only a missing target app gets the user-facing toast.
            AppUtil
                    .showToast(context, context.getString(R.string.no_activity_handle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent buildShareIntent(ArrayList<FileInfo> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        String mimetype = "*/*";
        // Directories are skipped; mimetype ends up as the type of the last file seen, which is
        // used only when exactly one file remains.
        for (FileInfo path : paths) {
            if (path.isDirectory()) {
                continue;
            }
            File f = new File(path.getPath());
            mimetype = getMimeType(path.name);
            Uri u = FileProvider.getUriForFile(AbstractApplication.getApplication(), FileShare.fileProviderAuthority, f);
            uris.add(u);
        }
        // Returns null when nothing shareable remains, such as an empty list or only directories.
        if (uris.size() <= 0) return null;
        // Two or more files use SEND_MULTIPLE with a URI list and the wildcard type; one file uses
        // SEND with its own type.
        boolean multiple = uris.size() > 1;
        Intent intent = new Intent();
        intent.setAction(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (multiple) {
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.setType(mimetype);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        return intent;
    }

    public static String getMimeType(String filename) {
        int dotPos = filename.lastIndexOf('.');
        if (dotPos == -1) {
            return "*/*";
        }
        String ext = filename.substring(dotPos + 1, filename.length()).toLowerCase();
        String type = MimeTypes.getMimeType(ext);
        // mtz gets a fixed type whatever the table returned.
        if (ext.equals("mtz")) {
            type = "application/miui-mtz";
        }
        return type != null ? type : "*/*";
    }

    public static void openWithRar(Context context, String filePath) {

        Intent intent = new Intent();
        // Targets one fixed external activity by package and class name instead of letting the
        // system choose a handler.
        intent.setClassName("com.rarlab.rar", "com.rarlab.rar.MainActivity");
        File file = new File(filePath);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context,
                    "file.manager.classification.dir.tree.structure.ftp.FileProvider.qaq", file);
        } catch (IllegalArgumentException e) {
            // If the provider cannot map the file, the method returns without any message.
            return;
        }
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // RAR app missing: search for it in the store
            try {
                // Falls back to a store search; if no app handles that either, nothing happens.
                Uri marketUri = Uri.parse("market://search?q=rar");
                context.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
            } catch (ActivityNotFoundException e2) {

            }
        }

    }

}
