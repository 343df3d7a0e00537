/*
 * Adapts a list of GiftItem to grid cells, each showing a title, an icon and an optional new
 * badge. The list is never null, because setGifts swaps a null argument for an empty list;
 * updateGifts replaces the list and redraws the grid. getView recycles cells through a ViewHolder
 * kept in each view's tag, and fills the title through GiftConfig using title overrides read once
 * in the constructor. It asks AdImageLoader for the icon and shows a default image until an
 * asynchronous load delivers one.
 */
package app.util.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;

public class GiftAdapter extends BaseAdapter {
    public ArrayList<GiftItem> gifts;
    public LayoutInflater inflater;
    public Map<String, String> config;

    public AdImageLoader imageLoader;

    /**
     * The GridView argument is not kept. The title override map is loaded once here and reused for
     * every cell.
     */
    public GiftAdapter(Context context, ArrayList<GiftItem> gifts, GridView listView) {
        this.setGifts(gifts);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new AdImageLoader();
        this.config = GiftConfig.getTitleConfig(context);
    }

    /**
     * A null bitmap leaves the current image in place, normally the default icon set in getView.
     * The url argument is not read.
     */
    public static void applyBitmap(ImageView iv, String url, Bitmap bitmap) {
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    public void updateGifts (ArrayList<GiftItem> gifts) {
        this.setGifts(gifts);
        this.notifyDataSetChanged();
    }

    /**
     * Frees the loader's images; nothing in this adapter calls it.
     */
    public void releaseImages() {
        this.imageLoader.release();
    }

    public void setGifts(ArrayList<GiftItem> gifts) {
        if (gifts != null) {
            this.gifts = gifts;
        } else {
            this.gifts = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids refer to list slots rather than to particular
        // gifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are dropped and
            // the grid supplies its defaults.
            convertView = inflater.inflate(R.layout.grid_view_gift_item, null);

            holder = new ViewHolder();
            holder.setIcon((ImageView) convertView.findViewById(R.id.iv_gift_icon));
            holder.setNewBadge((ImageView) convertView.findViewById(R.id.new_icon));
            holder.setTitle((TextView) convertView.findViewById(R.id.tv_gift_title));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GiftItem gift = gifts.get(position);
        GiftConfig.setTitle(holder.getTitle(), this.config, gift.getKey(), gift.getTitle());
        // The icon's tag records which gift the cell currently shows, and the load callback
        // compares against it so a recycled cell is not given another gift's bitmap. Example: a
        // cell bound to key a is reused for key b before a's icon arrives; the tag now holds b, so
        // the late bitmap for a is dropped.
        holder.getIcon().setTag(gift.getKey());
        final String key = gift.getKey();
        // A non-null return is shown at once; a null return leaves the default icon, and the
        // lambda applies a bitmap delivered later only if the tag check passes.
        Bitmap bitmap = imageLoader.loadIcon(GiftHelper.iconCacheDir, gift, (url, bitmap1) -> {
            Object tag = holder.getIcon().getTag();
            if (key == null ? tag == null : key.equals(tag)) {
                applyBitmap(holder.getIcon(), url, bitmap1);
            }
        });
        if (bitmap == null) {
            holder.getIcon().setImageResource(R.drawable.gift_default_icon);
        } else {
            holder.getIcon().setImageBitmap(bitmap);
        }

        // Only the first six cells, positions 0 to 5, can show the new badge, and only if
        // GiftHelper.isNewGift is true for the package name. Every later cell hides the badge,
        // which also clears one left over from recycling.
        if (position >= 6) {
            holder.getNewBadge().setVisibility(View.GONE);
        } else {
            holder.getNewBadge().setVisibility(GiftHelper.isNewGift(gift.getPackageName())?View.VISIBLE:View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the three views of one cell so that findViewById runs only when a cell is first
     * inflated.
     */
    public static class ViewHolder {
        public TextView title;
        public ImageView icon;
        public ImageView newBadge;

        TextView getTitle() {
            return title;
        }

        TextView setTitle(TextView title) {
            this.title = title;
            return title;
        }

        ImageView getIcon() {
            return icon;
        }

        ImageView setIcon(ImageView icon) {
            this.icon = icon;
            return icon;
        }

        ImageView getNewBadge() {
            return newBadge;
        }

        ImageView setNewBadge(ImageView newBadge) {
            this.newBadge = newBadge;
            return newBadge;
        }
    }
}
