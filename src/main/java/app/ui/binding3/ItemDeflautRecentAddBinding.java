/*
 * Binds the item_deflaut_recent_add layout, a RelativeLayout root with thirty required child
 * views, to public final fields. inflate loads the layout and hands its root to bind. bind fetches
 * the children one by one in a fixed order, then either passes all thirty to the constructor or
 * throws naming the first id it could not find. Four numbered item groups share one naming
 * pattern, each with delete, favorite and select icons and name and size texts. Folder,
 * navigation, layout and placeholder views sit beside them. Unlike the clipboard bindings, no
 * separate container field is kept.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemDeflautRecentAddBinding implements ViewBinding {
    /**
     * The inflated root, cast from the view given to bind; getRoot and getRootLayout both return
     * it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Fields item1 to item4 follow one pattern: Delete, Favorite and Select icons here, Name and
     * Size texts further down. Each group is looked up under ids carrying the matching digit.
     */
    @NonNull
    public final ImageView item1Delete;

    @NonNull
    public final ImageView item1Favorite;

    @NonNull
    public final ImageView item1Select;

    @NonNull
    public final ImageView item2Delete;

    @NonNull
    public final ImageView item2Favorite;

    @NonNull
    public final ImageView item2Select;

    @NonNull
    public final ImageView item3Delete;

    @NonNull
    public final ImageView item3Favorite;

    @NonNull
    public final ImageView item3Select;

    @NonNull
    public final ImageView item4Delete;

    @NonNull
    public final ImageView item4Favorite;

    @NonNull
    public final ImageView item4Select;

    /**
     * Typed as AppCompatImageView, so the view with id iv_folder_icon_fm must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView folderIcon;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final ImageView selectItemIcon;

    /**
     * addLayout and titleLayout are kept as LinearLayout, so their ids must point at LinearLayout
     * views in the layout.
     */
    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView item1Name;

    @NonNull
    public final TextView item1Size;

    @NonNull
    public final TextView item2Name;

    @NonNull
    public final TextView item2Size;

    @NonNull
    public final TextView item3Name;

    @NonNull
    public final TextView item3Size;

    @NonNull
    public final TextView item4Name;

    @NonNull
    public final TextView item4Size;

    @NonNull
    public final TextView folderCount;

    @NonNull
    public final TextView folderName;

    @NonNull
    public final TextView timeText;

    /**
     * Declared as plain View, so any view class carrying v_placeholder_rf is accepted.
     */
    @NonNull
    public final View placeholder;

    /**
     * Takes the views in field order. bind calls it only after every lookup has returned non-null,
     * which is what the NonNull marks on the parameters rely on.
     */
    public ItemDeflautRecentAddBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView item1Delete, @NonNull ImageView item1Favorite,
            @NonNull ImageView item1Select, @NonNull ImageView item2Delete,
            @NonNull ImageView item2Favorite, @NonNull ImageView item2Select,
            @NonNull ImageView item3Delete, @NonNull ImageView item3Favorite,
            @NonNull ImageView item3Select, @NonNull ImageView item4Delete,
            @NonNull ImageView item4Favorite, @NonNull ImageView item4Select,
            @NonNull AppCompatImageView folderIcon, @NonNull ImageView nextIcon,
            @NonNull ImageView selectItemIcon, @NonNull LinearLayout addLayout,
            @NonNull LinearLayout titleLayout, @NonNull TextView item1Name,
            @NonNull TextView item1Size, @NonNull TextView item2Name,
            @NonNull TextView item2Size, @NonNull TextView item3Name,
            @NonNull TextView item3Size, @NonNull TextView item4Name,
            @NonNull TextView item4Size, @NonNull TextView folderCount,
            @NonNull TextView folderName, @NonNull TextView timeText,
            @NonNull View placeholder) {
        this.rootLayout = rootLayout;
        this.item1Delete = item1Delete;
        this.item1Favorite = item1Favorite;
        this.item1Select = item1Select;
        this.item2Delete = item2Delete;
        this.item2Favorite = item2Favorite;
        this.item2Select = item2Select;
        this.item3Delete = item3Delete;
        this.item3Favorite = item3Favorite;
        this.item3Select = item3Select;
        this.item4Delete = item4Delete;
        this.item4Favorite = item4Favorite;
        this.item4Select = item4Select;
        this.folderIcon = folderIcon;
        this.nextIcon = nextIcon;
        this.selectItemIcon = selectItemIcon;
        this.addLayout = addLayout;
        this.titleLayout = titleLayout;
        this.item1Name = item1Name;
        this.item1Size = item1Size;
        this.item2Name = item2Name;
        this.item2Size = item2Size;
        this.item3Name = item3Name;
        this.item3Size = item3Size;
        this.item4Name = item4Name;
        this.item4Size = item4Size;
        this.folderCount = folderCount;
        this.folderName = folderName;
        this.timeText = timeText;
        this.placeholder = placeholder;
    }

    @NonNull
    public static ItemDeflautRecentAddBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: icons first, then layouts, texts and the placeholder. With
        // several views missing, only the first in this order is reported.
        int id = R.id.iv_1_d_add_rf;
        missingId: {
            // findChildViewById searches the root's descendants but not the root itself and
            // returns null when nothing matches. The check below turns that null into a jump past
            // the block.
            ImageView item1Delete = ViewBindings.findChildViewById(rootView, id);
            if (item1Delete == null) {
                break missingId;
            }

            // Each step first overwrites id and only then looks it up, so a break leaves id naming
            // the view that was not found. If iv_1_is_favorite_fm is absent, the error names it
            // even though iv_1_d_add_rf matched.
            id = R.id.iv_1_is_favorite_fm;
            ImageView item1Favorite = ViewBindings.findChildViewById(rootView, id);
            if (item1Favorite == null) {
                break missingId;
            }

            id = R.id.iv_1_select_add_rf;
            ImageView item1Select = ViewBindings.findChildViewById(rootView, id);
            if (item1Select == null) {
                break missingId;
            }

            id = R.id.iv_2_d_add_rf;
            ImageView item2Delete = ViewBindings.findChildViewById(rootView, id);
            if (item2Delete == null) {
                break missingId;
            }

            id = R.id.iv_2_is_favorite_fm;
            ImageView item2Favorite = ViewBindings.findChildViewById(rootView, id);
            if (item2Favorite == null) {
                break missingId;
            }

            id = R.id.iv_2_select_add_rf;
            ImageView item2Select = ViewBindings.findChildViewById(rootView, id);
            if (item2Select == null) {
                break missingId;
            }

            id = R.id.iv_3_d_add_rf;
            ImageView item3Delete = ViewBindings.findChildViewById(rootView, id);
            if (item3Delete == null) {
                break missingId;
            }

            id = R.id.iv_3_is_favorite_fm;
            ImageView item3Favorite = ViewBindings.findChildViewById(rootView, id);
            if (item3Favorite == null) {
                break missingId;
            }

            id = R.id.iv_3_select_add_rf;
            ImageView item3Select = ViewBindings.findChildViewById(rootView, id);
            if (item3Select == null) {
                break missingId;
            }

            id = R.id.iv_4_d_add_rf;
            ImageView item4Delete = ViewBindings.findChildViewById(rootView, id);
            if (item4Delete == null) {
                break missingId;
            }

            id = R.id.iv_4_is_favorite_fm;
            ImageView item4Favorite = ViewBindings.findChildViewById(rootView, id);
            if (item4Favorite == null) {
                break missingId;
            }

            id = R.id.iv_4_select_add_rf;
            ImageView item4Select = ViewBindings.findChildViewById(rootView, id);
            if (item4Select == null) {
                break missingId;
            }

            id = R.id.iv_folder_icon_fm;
            // The generic return type of findChildViewById is inferred from this variable, so a
            // wrong view class fails here with ClassCastException rather than reaching the null
            // check.
            AppCompatImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
            if (folderIcon == null) {
                break missingId;
            }

            id = R.id.iv_next_add_rf;
            ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.iv_select_item_add_rf;
            ImageView selectItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectItemIcon == null) {
                break missingId;
            }

            // From here lookups move to containers. Both LinearLayouts must exist even if the
            // caller never touches them, since every lookup in bind is required.
            id = R.id.ll_add_lay_fm;
            LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
            if (addLayout == null) {
                break missingId;
            }

            id = R.id.ll_title_c_add_rf;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Text views are looked up in pairs per item, name then size, matching the order the
            // constructor expects them.
            id = R.id.tv_1_add_rf;
            TextView item1Name = ViewBindings.findChildViewById(rootView, id);
            if (item1Name == null) {
                break missingId;
            }

            id = R.id.tv_1_size_add_rf;
            TextView item1Size = ViewBindings.findChildViewById(rootView, id);
            if (item1Size == null) {
                break missingId;
            }

            id = R.id.tv_2_add_rf;
            TextView item2Name = ViewBindings.findChildViewById(rootView, id);
            if (item2Name == null) {
                break missingId;
            }

            id = R.id.tv_2_size_add_rf;
            TextView item2Size = ViewBindings.findChildViewById(rootView, id);
            if (item2Size == null) {
                break missingId;
            }

            id = R.id.tv_3_add_rf;
            TextView item3Name = ViewBindings.findChildViewById(rootView, id);
            if (item3Name == null) {
                break missingId;
            }

            id = R.id.tv_3_size_add_rf;
            TextView item3Size = ViewBindings.findChildViewById(rootView, id);
            if (item3Size == null) {
                break missingId;
            }

            id = R.id.tv_4_add_rf;
            TextView item4Name = ViewBindings.findChildViewById(rootView, id);
            if (item4Name == null) {
                break missingId;
            }

            id = R.id.tv_4_size_add_rf;
            TextView item4Size = ViewBindings.findChildViewById(rootView, id);
            if (item4Size == null) {
                break missingId;
            }

            id = R.id.tv_folder_c_num_rf;
            TextView folderCount = ViewBindings.findChildViewById(rootView, id);
            if (folderCount == null) {
                break missingId;
            }

            id = R.id.tv_folder_name_rf;
            TextView folderName = ViewBindings.findChildViewById(rootView, id);
            if (folderName == null) {
                break missingId;
            }

            id = R.id.tv_time__add_rf;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The last lookup returns instead of breaking, so the only exit from the block without
            // a throw is a non-null placeholder.
            id = R.id.v_placeholder_rf;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder != null) {
                // The RelativeLayout cast happens only after all thirty lookups, so a wrong root
                // class throws ClassCastException late, after every id was found.
                return new ItemDeflautRecentAddBinding((RelativeLayout) rootView, item1Delete, item1Favorite, item1Select, item2Delete, item2Favorite, item2Select, item3Delete, item3Favorite, item3Select, item4Delete, item4Favorite, item4Select, folderIcon, nextIcon, selectItemIcon, addLayout, titleLayout, item1Name, item1Size, item2Name, item2Size, item3Name, item3Size, item4Name, item4Size, folderCount, folderName, timeText, placeholder);
            } else {
                break missingId;
            }
        }

        // Reached by any of the thirty breaks; getResourceName turns the failed numeric id into
        // its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static ItemDeflautRecentAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeflautRecentAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while still returning the item root itself, which is what bind needs.
        View view = inflater.inflate(R.layout.item_deflaut_recent_add, parent, false);
        if (attachToParent) {
            // Manual attach; with attachToParent true the parent must be non-null.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same RelativeLayout as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
