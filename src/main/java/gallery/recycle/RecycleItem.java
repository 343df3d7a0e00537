/*
 * Wraps a recycle-bin entry that is either a gallery media item or a plain file, and deletes or
 * restores batches of these entries. When a MediaItem is attached, the size, MIME type, path and
 * time getters read from it; otherwise they fall back to the inherited FileInfo fields.
 * deleteItems and restoreItems split the work into two paths: gallery entries go through CGallery
 * using the separate list argument, and the remaining entries are handled one by one by the
 * FileScanner on an io thread. Both paths share one progress counter and one pending-task count,
 * so done runs when the path that finishes last reports in.
 */
package gallery.recycle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.fenvaro.photos.gallery.CGallery;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.ProgressCallback;

import kotlin.jvm.functions.Function2;

import io.reactivex.schedulers.Schedulers;

import filemanager.tools.fenvaro.net.filemanager.R;

import io.FileInfo;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import media.scan.MediaQueryHelper;

import media.saver.FileScanner;

import io.reactivex.Observable;

public class RecycleItem extends FileInfo {

    /**
     * restoreItems sends an entry past the scanner only when both this and mediaItem are set.
     */
    public Uri recoverUri = null;
    public MediaItem mediaItem = null;
    public int counter = 0;
    public String filePath = null;

    public void setRecoverUri(Uri recoverUri) {
        this.recoverUri = recoverUri;
    }

    public Uri getRecoverUri() {
        return recoverUri;
    }

    public RecycleItem() {

    }

    /**
     * The type is "Photo" only for an ImageItem, and every other MediaItem counts as "Video". The
     * name is the last segment of the media path, and an icon is looked up only when a file path
     * exists.
     */
    public RecycleItem(MediaItem mediaItem) {
        if (mediaItem instanceof ImageItem) {
            setType("Photo");
        } else {
            setType("Video");
        }
        filePath = mediaItem.getFilePath();
        this.mediaItem = mediaItem;
        name = new File(mediaItem.getPath()).getName();
        if( filePath != null) {
            setIconRes(MediaQueryHelper.getIconRes(filePath));
        }
    }

    /**
     * Delegates to the media item when one is attached, so for gallery entries the inherited size
     * field is ignored; the getters below follow the same rule.
     */
    @Override
    public long getSize() {
        return mediaItem != null ? mediaItem.getSize() : size;
    }

    @Override
    public String getMimeType() {
        return mediaItem != null ? mediaItem.getMimeType() : super.getMimeType();
    }


    @Override
    public String getPath() {
        return mediaItem != null ? mediaItem.getPath() : path;
    }


    @Override
    public long getCreateTime() {
        return mediaItem != null ? mediaItem.getMDateAdded() : createTime;
    }


    @Override
    public long getModifiedTime() {
        return mediaItem != null ? mediaItem.getDateModified() : modifiedTime;
    }

    /**
     * A file path that currently names a directory gets the fixed folder icon, while a missing
     * path or a regular file returns the stored icon. The check touches the file system on every
     * call.
     */
    @Override
    public int getIconRes() {
        if (filePath == null) {
            return iconRes;
        }
        File f = new File(filePath);
        if(f.isDirectory()){
            return R.mipmap.list_icon08;
        }else{
            return iconRes;
        }
    }

    public void prepare(Context context) {
    }

    /**
     * Entries with a media item are only logged here, because the gallery deletion is driven by
     * list, so callers pass those media items there. total counts every entry in infos and counter
     * is shared by both paths: with two files and one gallery item that reports one step, the
     * callback sees 1/3, 2/3 and 3/3.
     */
    @SuppressLint("RestrictedApi")
    public static Disposable deleteItems(Context context, FileScanner scanner, Function2<Integer, Integer, Integer> callback, Runnable done, List<MediaItem> list, RecycleItem... infos) {
        List<RecycleItem> delItems = new ArrayList<>();
        for (RecycleItem item : infos) {
            if (item.mediaItem != null) {
                Log.d("devuser","图库删除");
            }else{
                delItems.add(item);
            }
        }
        int total = infos.length;
        final AtomicInteger counter = new AtomicInteger();
        // pending tasks: the local items, plus the gallery items if there are any
        final AtomicInteger mDoing = new AtomicInteger(0);
        // This first count belongs to the scanner pass, which always runs, even with no local
        // entries, and then completes at once.
        mDoing.incrementAndGet();
        if (list != null && list.size() > 0) {
            mDoing.incrementAndGet();
        }
        if (list != null && list.size() > 0) {
            CGallery.deleteTrashItems(context, list, new ProgressCallback() {
                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onStep(int i) {
                    callback.invoke(counter.incrementAndGet(), total);
                }

                @Override
                public void onComplete() {
                    // Whichever of the two paths brings the count to zero runs done.
                    if (mDoing.decrementAndGet() <= 0) {
                        done.run();
                    }
                }
            });
        }
        // Each deletion emits one item on an io thread, and the callback and done then run on the
        // main thread. The isDisposed check lets the returned Disposable stop the loop between
        // files.
        return Observable.create(e -> {
            for (RecycleItem target : delItems) {
                if (e.isDisposed()) break;
                scanner.delete(context, target);
                e.onNext(1);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            callback.invoke(counter.incrementAndGet(), total);
        }, err -> {
            if (mDoing.decrementAndGet() <= 0) {
                done.run();
            }
        }, () -> {
            if (mDoing.decrementAndGet() <= 0) {
                done.run();
            }
        });
    }

    /**
     * Mirrors deleteItems, except that an entry skips the scanner only when it has both a media
     * item and a recover URI; a media item without a URI is restored by the scanner.
     */
    @SuppressLint("RestrictedApi")
    public static Disposable restoreItems(Context context, FileScanner scanner,
                                         Function2<Integer, Integer, Integer> callback, Runnable done, List<MediaItem> list, RecycleItem... infos) {
        List<RecycleItem> futureItems = new ArrayList<>();
        int total = infos.length;
        final AtomicInteger counter = new AtomicInteger();
        for (RecycleItem item : infos) {
            if (item.mediaItem != null && item.recoverUri != null) {
                Log.d("devuser", "图库的恢复");
            } else {
                futureItems.add(item);
            }
        }
        final AtomicInteger mDoing = new AtomicInteger(0);
        // Unlike deleteItems, the count is raised and the gallery restore is started inside the
        // same check.
        mDoing.getAndIncrement();
        if (list != null && list.size() > 0) {
            mDoing.getAndIncrement();
            CGallery.restoreFromTrash(context, list, new ProgressCallback() {
                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onStep(int i) {
                    callback.invoke(counter.incrementAndGet(), total);
                }

                @Override
                public void onComplete() {
                    if (mDoing.decrementAndGet() <= 0) {
                        done.run();
                    }
                }
            });
        }
        return Observable.create(e -> {
            for (RecycleItem target : futureItems) {
                if (e.isDisposed()) break;
                scanner.restore(context, target);
                e.onNext(1);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            callback.invoke(counter.incrementAndGet(), total);
        }, err -> {
            if (mDoing.decrementAndGet() <= 0) {
                done.run();
            }
        }, () -> {
            if (mDoing.decrementAndGet() <= 0) {
                done.run();
            }
        });
    }

}
