/*
 * Inflates one row per PathItem from the layout given at construction and shows the item's name in
 * it. setData swaps in a new list and redraws every row, and the click function is called from
 * each row's listener with the entry found at tap time.
 */
package file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitia.tools.locallan.data.PathItem;

import java.util.ArrayList;
import java.util.List;

import filemanager.tools.fenvaro.net.filemanager.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The breadcrumb row of a storage screen: one entry per path segment; a tap gives item and position. */
public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathHolder> {
    public final List<PathItem> items = new ArrayList<>();
    private final int layoutResId;
    private final Function2<PathItem, Integer, Unit> itemClick;

    public PathAdapter(int layoutResId, Function2<PathItem, Integer, Unit> itemClick) {
        this.layoutResId = layoutResId;
        this.itemClick = itemClick;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setData runs again.
     */
    public void setData(List<PathItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PathHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PathHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PathHolder holder, int position) {
        PathItem item = items.get(position);
        holder.title.setText(item.getPathName());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than at bind time, so a row that moved since
            // binding reports its current entry; a row being removed gives NO_POSITION and the tap
            // is dropped.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                itemClick.invoke(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PathHolder extends RecyclerView.ViewHolder {
        final TextView title;

        PathHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_path_title);
        }
    }
}
