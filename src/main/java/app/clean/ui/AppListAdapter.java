/*
 * Backs a ListView of installed-app rows built from a list of AppInfo objects. getView inflates a
 * row only when no recycled view is offered, keeps its child views in a holder stored as the
 * view's tag, then binds icon, name and size text for the position. Tapping the checkbox flips the
 * item's selected flag, reports it to the registered OnSelectChangeListener and redraws. Tapping
 * the row opens the system app-details settings screen for that package.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;

import appinfo.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
public class AppListAdapter extends BaseAdapter {

    public List<AppInfo> items;
    public Context context;
    public LayoutInflater inflater = null;//布局装载器对象
    /**
     * Static, so every instance shares it, and each constructor call replaces it with a new empty
     * list.
     */
    public static List<Integer> selectedPositions;
    /**
     * Set through setOnSelectChangeListener. The checkbox handler calls it without a null check,
     * so it must be set before any checkbox can be tapped.
     */
    public OnSelectChangeListener listener;

    public AppListAdapter(Context appListActivity, List<AppInfo> items) {
        super();
        inflater = LayoutInflater.from(appListActivity);
        this.context = appListActivity;
        selectedPositions = new ArrayList<Integer>();
        this.items = items;
    }

    public static Context getContext(AppListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        AppListViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // views are looked up once; otherwise the holder saved in the tag avoids repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_software, null);
            holder = new AppListViewHolder();
            holder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.software_list_item_root);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.app_name);
            holder.size = (TextView) convertView.findViewById(R.id.app_size);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.riple_uninstall);
            convertView.setTag(holder);
        } else {
            holder = (AppListViewHolder) convertView.getTag();
        }

        final AppInfo appInfo = (AppInfo) getItem(position);
        if (appInfo != null) {
            holder.icon.setImageDrawable(appInfo.getIcon());
            holder.name.setText(appInfo.getName());
            holder.size.setText(appInfo.getAppSizeText());
        }

        // The checked state is set on every bind because a recycled row still shows the state of
        // the item it displayed before.
        holder.checkBox.setChecked(appInfo.isSelected());
        // Listeners are replaced on every bind so they capture the AppInfo of the current position
        // rather than the row's previous item.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appInfo.setSelected(!appInfo.isSelected());
                listener.onSelectChanged(appInfo, appInfo.isSelected());
                notifyDataSetChanged();
            }
        });

        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: scheme URI tells the settings screen which app to show.
                i.setData(Uri.parse("package:" + appInfo.getPackageName()));
                getContext(AppListAdapter.this).startActivity(i);
            }
        });


        return convertView;
    }

    public class AppListViewHolder {
        public RelativeLayout itemRoot;
        public ImageView icon;
        public TextView name;
        public TextView size;
        public CheckBox checkBox;
        public String packageName;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(AppInfo appInfo, boolean selected);
    }

}
