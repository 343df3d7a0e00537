/*
 * Lists seven fixed sleep-timer rows, built in code as padded TextViews and backed by no data
 * list. Each label depends only on the row's position and on savedTime. The selected position,
 * kept here, colours its row with accentColor and the others with titleColor. A tap selects the
 * row through setSelectPosition and then tells the listener, so the listener sees the adapter
 * already updated.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.sleeptimer.R;

import sleeptimer.SleepTimerPrefs;

/**
 * The sleep-timer choices: off, 15, 30, 45, 60 and 75 minutes (position x 15 min) and, last, a
 * custom time. The chosen row shows in the accent colour.
 */
public class SleepOptionAdapter extends RecyclerView.Adapter<SleepOptionAdapter.Holder> {
    public interface SleepOptionClickListener {
        void onItemClick(int position);
    }

    /**
     * Positions run 0 to 6; position 0 and the last one, COUNT - 1, get their own labels.
     */
    private static final int COUNT = 7;
    private final Context context;
    private final int titleColor;
    private final int messageColor;
    private final int accentColor;
    private int selectPosition;
    private long savedTime;
    private SleepOptionClickListener listener;

    public SleepOptionAdapter(Context context, int titleColor, int messageColor, int accentColor) {
        this.context = context;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.accentColor = accentColor;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // The whole list is refreshed because both the old and the new selection change colour.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSavedTime(long time) {
        savedTime = time;
        // Only the custom row shows the saved time, so only that row is redrawn.
        notifyItemChanged(COUNT - 1);
    }

    public void setOnItemClickListener(SleepOptionClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels; at density 2.0 that is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String text;
        if (position == 0) {
            text = context.getString(R.string.sleep_not_open);
        } else if (position == COUNT - 1) {
            // A savedTime of zero or below shows the bare label; a positive one appends its
            // formatted duration in brackets.
            text = context.getString(R.string.sleep_custom)
                    + (savedTime > 0 ? " (" + SleepTimerPrefs.formatDuration(savedTime) + ")" : "");
        } else {
            // Minutes are the position times 15, so position 3 gives 45.
            text = context.getString(R.string.sleep_minutes, position * 15);
        }
        holder.text.setText(text);
        holder.text.setTextColor(position == selectPosition ? accentColor : titleColor);
        holder.text.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bind, so it stays right
            // if the row has moved since.
            int clicked = holder.getAbsoluteAdapterPosition();
            setSelectPosition(clicked);
            if (listener != null) listener.onItemClick(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return COUNT;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
