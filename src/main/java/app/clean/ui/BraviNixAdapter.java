/*
 * Backs a read-only list of ApkInfo rows, each showing an icon, a name and a memory size formatted
 * by FileSizeFormatter. Rows are recycled through a holder kept in the view tag, and setItems
 * swaps the whole list and asks the list view to redraw.
 */
package app.clean.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.activity.BraviNixActivity;

import model.ApkInfo;

import util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class BraviNixAdapter extends BaseAdapter {

    public List<ApkInfo> items;
    public BraviNixActivity activity;
    public LayoutInflater inflater = null;//布局装载器对象
    /**
     * Static, so every instance shares it, and each constructor call replaces it with a new empty
     * list.
     */
    public static List<Integer> selectedIds;

    public BraviNixAdapter(BraviNixActivity braviNixActivity, List<ApkInfo> items) {
        super();
        inflater = LayoutInflater.from(braviNixActivity);
        this.activity = braviNixActivity;
        selectedIds = new ArrayList<Integer>();
        this.items = items;
    }

    /**
     * Stores the passed list reference as is, so later changes to that list show up on the next
     * redraw.
     */
    public void setItems(List<ApkInfo> memoryInfos) {
        this.items = memoryInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from the constructor or setItems yields zero rows instead of an exception.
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
        BraviNixViewHolder holder;
        // Inflates a row and builds its holder only when there is no recycled row to reuse.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.listview_cpu_cool, null);
            holder = new BraviNixViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BraviNixViewHolder) view.getTag();
        }
        final ApkInfo info = items.get(position);
        holder.icon.setImageDrawable(info.icon);

        holder.name.setText(info.name);

        holder.memory.setText(FileSizeFormatter.format(info.memorySize));


        return view;
    }


    public class BraviNixViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView memory;

        public BraviNixViewHolder(View view) {
            icon = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            memory = view.findViewById(R.id.memory);
        }
    }
}
