/*
 * Shows installed-app entries in a RecyclerView, each row with icon, name and formatted size, and
 * opens the system details screen for an app when its row is tapped. The adapter holds the
 * caller's list by reference. onCreateViewHolder inflates a row, and its holder looks up the three
 * views and registers itself as the click listener. onBindViewHolder fills those views from the
 * item at that position. The holder's click handler reads the same list at its current adapter
 * position and starts the settings activity through the stored context.
 */
package file.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;

import apps.AppInfo;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * This is the caller's own list, not a copy; a null list shows as zero rows.
     */
    public List<AppInfo> items;

    public Context context;

    public AppListAdapter(Context context, List<AppInfo> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only swaps the reference and sends no notification, so rows change on screen only after the
     * caller notifies the adapter.
     */
    public void setItems(List<AppInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_app, null);
        AppViewHolder viewHolder = new AppViewHolder(item);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo item = items.get(position);
        holder.nameText.setText(item.getName());
        holder.sizeText.setText(Util.formatFileSize(item.getSize()));
        holder.icon.setImageDrawable(item.getIcon());
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView nameText;
        public TextView sizeText;

        public AppViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_file_image_);
            nameText = itemView.findViewById(R.id.tv_file_name_);
            sizeText = itemView.findViewById(R.id.file_size);
            itemView.setOnClickListener(this);

        }

        // Opens the system settings page of the clicked app
        @Override
        public void onClick(View view) {
            AppInfo info = items.get(this.getAdapterPosition());
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The details screen picks the app from a package URI, e.g. packageName x.y gives
            // package:x.y.
            Uri uri = Uri.parse("package:" + info.packageName);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }
}
