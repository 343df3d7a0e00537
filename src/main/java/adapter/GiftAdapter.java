/*
 * Builds a RecyclerView grid of gifts from a copied list that the constructor shuffles when asked
 * and then trims to maxCount. Each bound row first shows the default icon, then the bitmap from
 * AdImageLoader, which is either returned at once or delivered later through its callback. Titles
 * come from a map read once from GiftConfig at construction. Taps go to the listener set with
 * setOnGiftRateItemOnClickListener, which is read at tap time.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util.billing.AdImageLoader;
import app.util.billing.GiftHelper;
import app.util.billing.GiftItem;
import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;

/**
 * The exit dialog's gift grid: at most maxCount gifts (in random order when shuffle is set), each
 * its icon and, when showTitle is set, its localised title; a tap hands the gift to the listener.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftHolder> {

    public interface OnGiftRateItemOnClickListener {
        void onClick(GiftItem gift);
    }

    /**
     * A private copy of the caller's list, so later changes to that list don't change the grid.
     */
    private final List<GiftItem> gifts = new ArrayList<>();
    private final int layoutId;
    private final boolean showTitle;
    private final Map<String, String> titles;
    private final AdImageLoader imageLoader = new AdImageLoader();
    private OnGiftRateItemOnClickListener listener;

    public GiftAdapter(Context context, ArrayList<GiftItem> gifts, int layoutId, int maxCount,
                       boolean shuffle, boolean showTitle) {
        // A null list leaves the grid empty.
        if (gifts != null) {
            this.gifts.addAll(gifts);
        }
        // Shuffling comes before trimming, so with shuffle the kept gifts are a random pick and
        // without it the first maxCount stay. For example, five gifts and maxCount 3 without
        // shuffle keep gifts one to three.
        if (shuffle) {
            Collections.shuffle(this.gifts);
        }
        // Removes from the end; a maxCount of zero or below empties the list.
        while (this.gifts.size() > maxCount) {
            this.gifts.remove(this.gifts.size() - 1);
        }
        this.layoutId = layoutId;
        this.showTitle = showTitle;
        this.titles = GiftConfig.getTitleConfig(context);
    }

    public void setOnGiftRateItemOnClickListener(OnGiftRateItemOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
        GiftItem gift = gifts.get(position);
        holder.title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        GiftConfig.setTitle(holder.title, titles, gift.getKey(), gift.getTitle());
        // Resetting to the default icon first keeps a recycled holder from showing the previous
        // gift's picture while this one loads.
        holder.icon.setImageResource(R.drawable.gift_default_icon);
        // loadIcon may return a ready bitmap now; the callback sets the picture later, and only
        // when a non-null image arrives.
        Bitmap bitmap = imageLoader.loadIcon(GiftHelper.iconCacheDir, gift, (url, image) -> {
            if (image != null) holder.icon.setImageBitmap(image);
        });
        if (bitmap != null) {
            holder.icon.setImageBitmap(bitmap);
        }
        // The gift is captured at bind time, and the listener field is read on each tap, so a
        // listener set after binding still gets clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(gift);
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        GiftHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_gift_icon);
            title = view.findViewById(R.id.tv_gift_title);
        }
    }
}
