/*
 * Lists picture paths; each row decodes the whole file into a bitmap and formats the file's
 * last-modified time. The delete button removes the file and its path from the caller's list,
 * refreshes the rows, and reports the new size to the listener if one is set. The mode argument is
 * not kept.
 */
package app.lock;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.File;
import java.util.List;

import app.applock.binding.PicItemBinding;

/**
 * The intruder photos: one row per picture file with its time; the delete button removes the
 * file and reports the new count.
 */
public class PictureAdapter extends BaseAdapter {
    public interface OnCountChangeListener {
        void onCountChanged(int size);
    }

    private final Activity activity;
    /**
     * The caller's own list; deletes change it in place.
     */
    private final List<String> pictures;
    private OnCountChangeListener listener;

    public PictureAdapter(Activity activity, List<String> pictures, int mode) {
        this.activity = activity;
        this.pictures = pictures;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicItemBinding binding = convertView == null
                ? PicItemBinding.inflate(activity.getLayoutInflater(), parent, false)
                : PicItemBinding.bind(convertView);
        final String path = pictures.get(position);
        File file = new File(path);
        // decodeFile returns null for a file it cannot decode, which leaves the image empty.
        binding.pic.setImageBitmap(BitmapFactory.decodeFile(path));
        // lastModified returns 0 for a missing file, so such a row shows the start of the epoch in
        // local time.
        binding.captureTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
        binding.ivDelete.setOnClickListener(v -> {
            file.delete();
            // Removes by value rather than position, so the click removes the right entry even
            // after earlier rows have shifted.
            pictures.remove(path);
            notifyDataSetChanged();
            // The listener is optional; without one the count change is only visible through the
            // list itself.
            if (listener != null) {
                listener.onCountChanged(pictures.size());
            }
        });
        return binding.getRoot();
    }
}
