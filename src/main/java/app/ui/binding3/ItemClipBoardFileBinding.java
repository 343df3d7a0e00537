/*
 * Wraps the clipboard file row layout in typed view fields. inflate loads
 * R.layout.item_clip_board_file and passes its root to bind. bind finds three required children by
 * id and either builds the binding or throws, naming the first id it could not find. The one root
 * view fills both rootLayout and container.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemClipBoardFileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the same ConstraintLayout as rootLayout, since bind passes the one cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView iconFile;

    @NonNull
    public final AppCompatImageView iconFolder;

    @NonNull
    public final TextView textFile;

    public ItemClipBoardFileBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView iconFile,
            @NonNull AppCompatImageView iconFolder, @NonNull TextView textFile) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.iconFile = iconFile;
        this.iconFolder = iconFolder;
        this.textFile = textFile;
    }

    @NonNull
    public static ItemClipBoardFileBinding bind(@NonNull View rootView) {
        // Throws ClassCastException before any lookup if the layout root is not a
        // ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // A missing folder icon, for instance, leaves it at R.id.iv_clip_board_file_f_.
        int id = R.id.iv_clip_board_file;
        missingId: {
            AppCompatImageView iconFile = ViewBindings.findChildViewById(rootView, id);
            if (iconFile == null) {
                break missingId;
            }

            id = R.id.iv_clip_board_file_f_;
            AppCompatImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
            if (iconFolder == null) {
                break missingId;
            }

            id = R.id.tv_clip_board_file;
            TextView textFile = ViewBindings.findChildViewById(rootView, id);
            if (textFile != null) {
                return new ItemClipBoardFileBinding((ConstraintLayout) rootView, container, iconFile, iconFolder, textFile);
            } else {
                break missingId;
            }
        }

        // Reached only by a break; getResourceName gives the id's package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClipBoardFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClipBoardFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching by hand below keeps bind working
        // on the item root, because inflating with attach set to true would return the parent.
        View view = inflater.inflate(R.layout.item_clip_board_file, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
