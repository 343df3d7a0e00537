// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper 3.x,
// served only by JitPack, not by any registry here): a RecyclerView adapter over a list of items,
// with one layout per row (or one per view type), an optional footer, click listeners on rows and
// on chosen child views, and a span lookup for grids.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int FOOTER_VIEW = 0x10000333;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout footerLayout;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;
    private GridSpanSizeLookup gridSpanSizeLookup;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The item's position in the data, or -1. */
    public int getItemPosition(T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    /** The child view [viewId] of the row shown at [position], or null when that row is not laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    /** Replaces the items with a copy of [list] and redraws. */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            // Points data at a fresh copy, where the library clears and refills the list it holds,
            // so an outside reference to the old list stays unchanged; the library also resets the
            // fade-in position here, which this stub keeps.
            data = new ArrayList<>();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addFooterView(View view) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(view.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(view);
        // Redraws every row, where the library only notifies one insertion, and only when the
        // footer gets its first view.
        notifyDataSetChanged();
    }

    public boolean hasFooterLayout() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void addChildLongClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childLongClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    public void setGridSpanSizeLookup(GridSpanSizeLookup lookup) {
        gridSpanSizeLookup = lookup;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder, where the library builds the adapter's own VH subclass by
        // reflection; with a custom holder type the unchecked cast fails only where the holder is
        // used as that type.
        return (VH) new BaseViewHolder(view);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooterLayout() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= data.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            ViewGroup oldParent = (ViewGroup) footerLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(footerLayout);
            }
            return createBaseViewHolder(footerLayout);
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }

    private void bindViewClickListener(VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
        // Binds every listed child even with no child listener set, making it clickable; the
        // library binds them only when that listener exists.
        for (int id : childClickViewIds) {
            View child = holder.getViewOrNull(id);
            if (child == null) {
                continue;
            }
            if (!child.isClickable()) {
                child.setClickable(true);
            }
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        for (int id : childLongClickViewIds) {
            View child = holder.getViewOrNull(id);
            if (child == null) {
                continue;
            }
            child.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && onItemChildLongClickListener != null
                        && onItemChildLongClickListener.onItemChildLongClick(this, v, position);
            });
        }
    }

    /** Row animations; AlphaIn fades each row in the first time it is shown. */
    public enum AnimationType { AlphaIn }

    private AnimationType animationType;
    private int lastAnimatedPosition = -1;

    public void setAnimationWithDefault(AnimationType type) {
        animationType = type;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        convert(holder, getItem(position));
        // Fades rows in on bind, where the library animates in onViewAttachedToWindow.
        if (animationType == AnimationType.AlphaIn && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup defaultLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == FOOTER_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    if (gridSpanSizeLookup != null) {
                        return gridSpanSizeLookup.getSpanSize(gridManager, type, position);
                    }
                    return defaultLookup.getSpanSize(position);
                }
            });
        }
    }
}
