/*
 * Lists files in a RecyclerView with icon, file name, size and last-modified date, and shows a
 * popup menu on tap whose only handled action is Rename. Rows are bound from the caller's list,
 * held by reference. Each holder registers itself as the click listener, resolves its current
 * adapter position and opens a PopupMenu. The Rename action updates the FileInfo and rebinds that
 * row through notifyItemChanged. The context field serves date formatting, the popup menu and the
 * rename dialog.
 */
package file.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ActionKt;

import io.FileInfo;

import java.util.ArrayList;

import kotlin.Unit;

public class NormalFileAdapter extends RecyclerView.Adapter<NormalFileAdapter.NormalViewHolder> {

    /**
     * The caller's list itself, not a copy; null shows zero rows, and setItems only swaps the
     * reference without notifying.
     */
    public ArrayList<FileInfo> items;

    public Context context;

    public void setItems(ArrayList<FileInfo> items) {
        this.items = items;
    }

    public NormalFileAdapter(Context context, ArrayList<FileInfo> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_normal, null);
        return new NormalViewHolder(item);
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        // Fills the icon and three text views from the item; multiplying the modification time by
        // the long literal gives milliseconds in long arithmetic, e.g. 90 becomes 90000.
        FileInfo item = items.get(position);
        holder.nameText.setText(Util.getFileName(item.getPath()));
        holder.sizeText.setText(Util.formatFileSize(item.getSize()));
        holder.icon.setImageResource(item.getIconRes());
        // modification time is stored in seconds
        holder.modifiedText.setText(Util.formatDate(context, item.getModifiedTime() * 1000L));
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView nameText;
        public TextView modifiedText;
        public TextView sizeText;
        public ImageView checkbox;

        public NormalViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_file_image_);
            nameText = itemView.findViewById(R.id.tv_file_name_);
            modifiedText = itemView.findViewById(R.id.modified_time);
            sizeText = itemView.findViewById(R.id.file_size);
            checkbox = itemView.findViewById(R.id.file_checkbox_menu);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int position = this.getAdapterPosition();
            // A holder whose item was removed or not yet laid out reports NO_POSITION, which would
            // fail as a list index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FileInfo info = items.get(position);
            showPopupMenu(view, info);
        }

        public final void showPopupMenu(View view, FileInfo info) {
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.popup_Rename) {
                        // The rename dialog asks for the new name and updates info's path and name
                        // in place, so only its row needs rebinding.
                        ActionKt.renameFileEntry(context, context.getString(R.string.Rename), info, () -> {
                            // Reads the position when the rename finishes, so the row rebound is
                            // the one this holder shows at that moment.
                            notifyItemChanged(getAdapterPosition());
                            return Unit.INSTANCE;
                        });
                    }
                    // Returns false for every item, including Rename, so the click is reported as
                    // not consumed.
                    return false;
                }
            });
            // The menu is filled before show, so the popup opens with its items.
            popupMenu.inflate(R.menu.popup_menu);
            popupMenu.show();
        }
    }
}
