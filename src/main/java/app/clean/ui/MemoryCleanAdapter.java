/*
 * Backs a selectable list of CleanItem rows, each showing an icon, a name, a formatted size and a
 * radio button that reflects the item's selected flag. Tapping either the row container or the
 * radio button flips that flag, tells the owning MemoryCleanActivity through updateSelectedSize
 * and redraws the list. Rows are recycled through a holder stored as the view tag, and setItems
 * replaces the whole list.
 */
package app.clean.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

import model.CleanItem;

import util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class MemoryCleanAdapter extends BaseAdapter {

    public List<CleanItem> items;
    public MemoryCleanActivity activity;
    public LayoutInflater inflater = null;//布局装载器对象
    /**
     * Static and shared by every instance; each constructor call resets it to a new empty list.
     */
    public static List<Integer> selectedIds;

    public MemoryCleanAdapter(MemoryCleanActivity memoryCleanActivity, List<CleanItem> items) {
        super();
        inflater = LayoutInflater.from(memoryCleanActivity);
        this.activity = memoryCleanActivity;
        selectedIds = new ArrayList<Integer>();
        this.items = items;
    }

    /**
     * Static accessor that the anonymous click listeners use to reach the owning activity.
     */
    public static MemoryCleanActivity getActivity(MemoryCleanAdapter adapter) {
        return adapter.activity;
    }

    public void setItems(List<CleanItem> memoryInfos) {
        this.items = memoryInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns zero for a null list, so the list view shows nothing rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view;
        MemoryCleanViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.listview_memory_clean, null);
            holder = new MemoryCleanViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MemoryCleanViewHolder) view.getTag();
        }
        final CleanItem info = items.get(position);
        holder.icon.setImageDrawable(info.icon);

        holder.name.setText(info.name);

        holder.memory.setText(FileSizeFormatter.format(info.size));
        // The radio state is set on every bind because a recycled row still carries the checked
        // state of the item it showed before.
        if (info.selected) {
            holder.choiceRadio.setChecked(true);
        } else {
            holder.choiceRadio.setChecked(false);
        }

        // Both handlers flip the same flag before calling updateSelectedSize, so the activity sees
        // the item's new state. They are reattached on each bind to capture the current position's
        // item.
        holder.itemViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.selected) {
                    info.selected = false;
                } else {
                    info.selected = true;
                }
                getActivity(MemoryCleanAdapter.this).updateSelectedSize(info);
                notifyDataSetChanged();
            }
        });

        holder.choiceRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info.selected) {
                    info.selected = false;
                } else {
                    info.selected = true;
                }
                getActivity(MemoryCleanAdapter.this).updateSelectedSize(info);
                notifyDataSetChanged();
            }
        });


        return view;
    }


    /**
     * Extends RecyclerView.ViewHolder only to hold view references. Here a BaseAdapter keeps it in
     * the row's tag rather than a RecyclerView managing it.
     */
    public class MemoryCleanViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemViews;
        public ImageView icon;
        public TextView name;
        public TextView memory;
        public RadioButton choiceRadio;

        public MemoryCleanViewHolder(View view) {
            super(view);
            itemViews = view.findViewById(R.id.item_views);
            icon = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            memory = view.findViewById(R.id.memory);
            choiceRadio = view.findViewById(R.id.choice_radio);
        }
    }
}
