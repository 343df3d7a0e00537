/*
 * Loads the gift list in the background. When the network is up, it downloads params[0] into a
 * local file and parses that file; otherwise, or when the download stream is null, it parses the
 * file saved by an earlier run, if one exists. Any exception makes the result null. On the main
 * thread, a non-null list goes once to the listener, which is held by a SoftReference. A null list
 * triggers a single retry through GiftHelper, guarded by the shared GiftHelper.retried flag.
 */
package app.util.billing;

import android.app.Application;
import android.os.AsyncTask;

import common.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class GiftCacheTask extends AsyncTask<String, String, ArrayList<GiftItem>> {
    /**
     * Passed unchanged to GiftParser.
     */
    public int type;
    public Application application;
    /**
     * Prefix joined directly with fileName to form the cached file's path; the five-argument
     * constructor fills it with the app's files directory path.
     */
    public String cachePath;
    public String fileName;
    /**
     * Directory that writeStreamToFile creates, if it is missing, before writing.
     */
    public String cacheDir;
    /**
     * The garbage collector may clear this reference, in which case a loaded list is dropped
     * instead of delivered.
     */
    public SoftReference<GiftListCallback> listener;

    public GiftCacheTask(Application application, String cachePath, String cacheDir, String fileName, int type, GiftListCallback listener) {
        this.application = application;
        this.cachePath = cachePath;
        this.cacheDir = cacheDir;
        this.fileName = fileName;
        this.type = type;
        this.listener = new SoftReference<>(listener);
    }

    public GiftCacheTask(Application application, String cacheDir, String fileName, int type, GiftListCallback listener) {
        this(application, application.getFilesDir().getPath(), cacheDir, fileName, type, listener);
    }

    @Override
    public ArrayList<GiftItem> doInBackground(String... params) {
        try {
            // Same path that writeStreamToFile writes to, so a fresh download replaces the file
            // parsed here.
            File giftFile = new File(cachePath + fileName);
            InputStream giftStream;
            ArrayList<GiftItem> gifts = null;

            if (NetworkUtils.isNetworkAvailable(application.getApplicationContext())) {
                giftStream = GiftDownloader.openStream(params[0], null, 1);
                if (giftStream != null) {
                    // If the write fails, any older file stays in place, because only a completed
                    // .part file is renamed over it. Parsing then reads that earlier copy, or
                    // throws when there is none, which gives a null result.
                    writeStreamToFile(cachePath + fileName, giftStream);
                    giftStream.close();
                    gifts = parseFile(giftFile);
                } else {
                    if (giftFile.exists()) {
                        gifts = parseFile(giftFile);
                    }
                }
            } else {
                if (giftFile.exists()) {
                    gifts = parseFile(giftFile);
                }
            }
            // Null here means there was no network or no download, and no saved file either.
            return gifts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Parses the saved list; the file is closed even when the parser throws. */
    private ArrayList<GiftItem> parseFile(File giftFile) throws Exception {
        InputStream giftStream = new FileInputStream(giftFile);
        try {
            return new GiftParser(application.getApplicationContext(), type).parse(giftStream);
        } finally {
            giftStream.close();
        }
    }

    @Override
    public void onPostExecute(ArrayList<GiftItem> result) {
        // The listener is called at most once per task, and its reference is cleared afterwards.
        // If it has already been collected, the list is dropped and no retry follows.
        if (result != null) {
            if (listener.get() != null) {
                listener.get().onGiftsLoaded(result);
                listener.clear();
            }
        } else {
            // Runs on the first failure only: it sets the shared flag, points currentUrl at
            // defaultUrl and asks GiftHelper to load again with the same listener, which may be
            // null by then. Any later null result does nothing here.
            if (!GiftHelper.retried) {
                GiftHelper.retried = true;
                GiftHelper.currentUrl = GiftHelper.defaultUrl;
                GiftHelper.retryLoad(application, cachePath, listener.get());
            }
        }
    }

    /**
     * Copies the stream one byte at a time into fileName plus .part and does not close the input
     * stream. Example: for a 300-byte stream, once the flush and close both succeed, the 300-byte
     * .part file is renamed to fileName; otherwise it is deleted and any older fileName is left
     * untouched.
     */
    public final void writeStreamToFile(String fileName, InputStream inputStream) {
        // A failure to create the directory is only printed, and writing still proceeds.
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            if (!cacheDirFile.mkdirs()) {
                System.out.println("Unable to create external cache directory");
            }
        }
        File file = new File(fileName);
        File partFile = new File(fileName + ".part");
        OutputStream out = null;
        boolean complete = false;
        try {
            out = new FileOutputStream(partFile);
            int read;
            while ((read = inputStream.read()) != -1) {
                out.write(read);
            }
            out.flush();
            complete = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // A failed close can leave data unwritten, so the copy is treated as incomplete.
                complete = false;
                e.printStackTrace();
            }
        }
        // On any failure, including a rename that returns false, the partial file is removed.
        if (!complete || !partFile.renameTo(file)) {
            partFile.delete();
        }
    }
}
