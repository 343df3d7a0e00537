/*
 * Shares local files through the system chooser as content URIs under fileProviderAuthority.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileShare {


    public static final String fileProviderAuthority = "file.manager.classification.dir.tree.structure.ftp.FileProvider.qaq";//FileProvider授权

    public static void shareFiles(Context context, String... paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        int i=0;
        for (String path : paths) {
            File file = new File(path);
            // skip paths that cannot be resolved
            try {
                // Called only for its IOException, which drops paths that cannot be resolved.
                file.getCanonicalPath();
            } catch (IOException e) {
                continue;
            }
            uris.add(FileProvider.getUriForFile(context, fileProviderAuthority, file));
            // i counts added URIs and is checked after each add, so at most 18 are sent: the break
            // fires when the 18th is added with i at 17.
            if (i > 16) {
                break;
            }
            i++;
        }

        // The chooser opens even when every path was skipped and the list is empty.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

}
