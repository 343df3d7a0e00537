/*
 * Maps ordinary file paths on shared storage to Storage Access Framework URIs of the external
 * storage documents provider, then uses those URIs to create, move and rename documents and to
 * test readability. getVolumeId resolves a path's volume through StorageManager, getRelativePath
 * strips that volume's mount prefix, buildVolumeUri forms the volume root, and the two URI
 * builders append the path segments joined by encoded slashes. The create, move and rename methods
 * get a ContentResolver, check the source exists, build the URIs and hand them to
 * DocumentsContract, returning false or null when a URI cannot be formed. Small filename and close
 * helpers sit alongside.
 */
package app.common;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DocumentFileUtils {
   /**
    * URL-encoded '/', which keeps all path segments inside one document id instead of splitting
    * the URI path.
    */
   public static final String ENCODED_SLASH = "%2F";
   public static final String TAG = "FileUtils";

   /**
    * Null-safe close; an IOException is printed and swallowed rather than rethrown.
    */
   public static void closeQuietly(AssetFileDescriptor fd) {
      if (fd != null) {
         try {
            fd.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }

   @TargetApi(21)
   public static boolean createDirectory(@NonNull Context context, @NonNull File file, @NonNull String directoryName) {
      ContentResolver contentResolver = context.getContentResolver();
      if (contentResolver != null) {
         if (file.exists()) {
            Uri uri = getDocumentUriForFile(context, file);
            if (uri == null) {
               return false;
            } else {
               try {
                  // This MIME type is DocumentsContract.Document.MIME_TYPE_DIR, which makes the
                  // provider create a folder rather than a file.
                  Uri createdDirectory = DocumentsContract.createDocument(contentResolver, uri, "vnd.android.document/directory", directoryName);
                  return createdDirectory != null;
               } catch (IOException e) {
                  return false;
               }
            }
         } else {
            throw new IllegalStateException("ParentFile is not found");
         }
      } else {
         throw new IllegalStateException("ContentResolver is null");
      }
   }

   @TargetApi(21)
   public static boolean createFile(@NonNull Context context, String mimeType, @NonNull File file, @NonNull String fileName) throws IllegalStateException, IOException {
      ContentResolver contentResolver = context.getContentResolver();
      if (contentResolver != null) {
         if (file.exists()) {
            Uri uri = getDocumentUriForFile(context, file);
            if (uri == null) {
               return false;
            } else {
               Uri createdUri = DocumentsContract.createDocument(contentResolver, uri, mimeType, fileName);
               return createdUri != null;
            }
         } else {
            throw new IllegalStateException("ParentFile is not found");
         }
      } else {
         throw new IllegalStateException("ContentResolver is null");
      }
   }

   @TargetApi(19)
   public static Uri getTreeUriForFile(Context context, File file) {
      return getTreeUriForPath(context, file.getPath());
   }

   // Builds the document URI of the parent directory: the last path segment is left out.
   @TargetApi(19)
   public static Uri getTreeUriForPath(Context context, String filePath) {
      String volumeId = getVolumeId(context, new File(filePath));
      if (volumeId == null) {
         return null;
      } else {
         String encodedVolume = buildVolumeUri(volumeId);
         String relativePath = getRelativePath(context, filePath);
         if (relativePath == null) {
            return null;
         } else {
            StringBuilder builder = new StringBuilder().append(relativePath);
            String relativePathString = builder.toString();
            // Example: "/storage/emulated/0/Download/a.txt" gives relative path "Download/a.txt"
            // and segments ["Download", "a.txt"].
            String[] segments = relativePathString.split("/");
            // The builder is emptied and reused for the output; it only held the relative path to
            // produce relativePathString.
            builder.delete(0, relativePathString.length());
            builder.append(encodedVolume);
            int i = 0;

            for(int length = segments.length; i < length; ++i) {
               // The last segment is skipped, so the example yields
               // ".../tree/primary%3A/document/primary%3ADownload"; a one-segment path yields just
               // the volume root.
               if (i != segments.length - 1) {
                  String segment = segments[i];
                  if (i != 0) {
                     builder.append("%2F");
                  }

                  builder.append(segment);
               }
            }

            Uri treeUri = Uri.parse(builder.toString());
            // Null is returned unless the platform recognises the parsed string as a document URI.
            return DocumentsContract.isDocumentUri(context, treeUri) ? treeUri : null;
         }
      }
   }

   @TargetApi(19)
   public static Uri getDocumentUriForFile(Context context, File file) {
      return getDocumentUriForPath(context, file.getPath());
   }

   @TargetApi(19)
   public static Uri getDocumentUriForPath(Context context, String filePath) {
      String volumeId = getVolumeId(context, new File(filePath));
      if (volumeId == null) {
         return null;
      } else {
         String encodedVolume = buildVolumeUri(volumeId);
         String relativePath = getRelativePath(context, filePath);
         if (relativePath == null) {
            return null;
         } else {
            StringBuilder builder = new StringBuilder().append(relativePath);
            String relativePathString = builder.toString();
            String[] segments = relativePathString.split("/");
            builder.delete(0, relativePathString.length());
            builder.append(encodedVolume);
            int i = 0;

            for(int length = segments.length; i < length; ++i) {
               String segment = segments[i];
               if (i != 0) {
                  builder.append("%2F");
               }

               builder.append(segment);
            }

            Uri documentUri = Uri.parse(builder.toString());
            return DocumentsContract.isDocumentUri(context, documentUri) ? documentUri : null;
         }
      }
   }

   public static String removeExtension(String fileName) {
      // String.split drops trailing empty parts, so "name." splits to one part and is returned
      // unchanged; "a.tar.gz" loses only ".gz" and becomes "a.tar", and ".bashrc" splits to two
      // parts and becomes "".
      String[] nameAndExtension = fileName.split("\\.");
      return nameAndExtension.length < 2 ? fileName : new StringBuilder(fileName).delete(fileName.length() - (nameAndExtension[nameAndExtension.length - 1].length() + 1), fileName.length()).toString();
   }

   public static String getExtension(String fileName) {
      String[] nameAndExtension = fileName.split("\\.");
      // Null when there is no dot; otherwise the last dot-separated part with its dot, so
      // "a.tar.gz" gives ".gz".
      return nameAndExtension.length < 2 ? null : "." + nameAndExtension[nameAndExtension.length - 1];
   }

   /**
    * The mount prefix is removed by length only, assuming filePath starts with
    * "/storage/emulated/0/" on the primary volume or "/storage/<uuid>/" otherwise; the prefix text
    * is not checked. StringBuilder.delete clamps the end, so a path no longer than the prefix
    * gives "".
    */
   public static String getRelativePath(Context context, String filePath) {
      String volumeId = getVolumeId(context, new File(filePath));
      if (volumeId == null) {
         return null;
      } else {
         StringBuilder relative = new StringBuilder(filePath);
         if (volumeId.equals("primary")) {
            relative.delete(0, "/storage/emulated/0/".length());
         } else {
            relative.delete(0, ("/storage/" + volumeId + "/").length());
         }

         return relative.toString();
      }
   }

   @TargetApi(24)
   @Nullable
   public static String getVolumeId(@NonNull Context context, @NonNull File file) {
      StorageManager storageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
      if (storageManager == null) {
         return null;
      } else {
         StorageVolume storageVolume = storageManager.getStorageVolume(file);
         if (storageVolume == null) {
            return null;
         } else {
            return storageVolume.isPrimary() ? "primary" : storageVolume.getUuid();
         }
      }
   }

   public static String buildVolumeUri(String volumeId) {
      return "content://com.android.externalstorage.documents/tree/" + volumeId + "%3A/document/" + volumeId + "%3A";
   }

   /**
    * Readable means the resolver opened the URI for reading and returned a non-null descriptor.
    * The descriptor is closed before returning.
    */
   public static boolean isUriReadable(@NonNull Context context, @NonNull Uri uri) {
      AssetFileDescriptor fd = null;
      try {
         fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
         if (fd == null) {
            return false;
         }
         closeQuietly(fd);
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      } finally {
         closeQuietly(fd);
      }

      return true;
   }

   public static boolean isFileAccessible(@NonNull Context context, @NonNull File file) {
      // From Android 10 on, access is probed by opening the document URI through the resolver; on
      // older versions File.exists decides.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         Uri documentUri = getDocumentUriForFile(context, file);
         if (documentUri == null) {
            return false;
         } else {
            AssetFileDescriptor fd = null;
            try {
               fd = context.getContentResolver().openAssetFileDescriptor(documentUri, "r");
               if (fd == null) {
                  return false;
               }
               closeQuietly(fd);
            } catch (Exception e) {
               file.getPath();
               return false;
            } finally {
               closeQuietly(fd);
            }

            return true;
         }
      } else {
         return file.exists();
      }
   }

   @TargetApi(29)
   public static Uri moveFile(@NonNull Context context, @NonNull File src, @NonNull File targetParentFolder) throws IOException, IllegalStateException {
      ContentResolver contentResolver = context.getContentResolver();
      if (contentResolver != null) {
         if (src.exists()) {
            Uri sourceUri = getDocumentUriForFile(context, src);
            Uri sourceParentUri = getTreeUriForFile(context, src);
            Uri targetParentUri = getDocumentUriForFile(context, targetParentFolder);
            if (sourceUri != null && sourceParentUri != null && targetParentUri != null) {
               return DocumentsContract.moveDocument(contentResolver, sourceUri, sourceParentUri, targetParentUri);
            } else {
               return null;
            }
         } else {
            throw new FileNotFoundException("File not found");
         }
      } else {
         throw new IllegalStateException("ContentResolver is null");
      }
   }

   /**
    * Uses File.renameTo, and only when src exists and dest does not, so an existing dest is never
    * overwritten; false in every other case.
    */
   public static boolean renameFileSafely(File src,File dest){
      if(src.exists()){
         if(!dest.exists()){
            return src.renameTo(dest);
         }
      }
      return false;
   }

   @TargetApi(29)
   public static Uri renameDocument(@NonNull Context context, @NonNull File src, @NonNull String displayName) throws IOException, IllegalStateException {
      ContentResolver contentResolver = context.getContentResolver();
      if (contentResolver != null) {
         Uri sourceUri = getDocumentUriForFile(context, src);
         return sourceUri != null ? DocumentsContract.renameDocument(contentResolver, sourceUri, displayName) : null;
      } else {
         throw new IllegalStateException("ContentResolver is null");
      }
   }
}
