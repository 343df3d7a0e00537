/*
 * Abstract data-binding base for file_item_layout, exposing the checkbox, icon and three text
 * views of one file row. Every static bind and inflate overload funnels into ViewDataBinding.bind
 * or inflateInternal with that layout id, and the data-binding library creates the concrete
 * binding. Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Subclasses supply the views; this class only stores them in final public fields.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox fileCb;
    @NonNull
    public final ImageView fileIv;
    @NonNull
    public final TextView filesSizeTv;
    @NonNull
    public final TextView modifiedDateTv;
    @NonNull
    public final TextView titleTv;

    /**
     * The views arrive already found by the subclass, and localFieldCount is forwarded to
     * ViewDataBinding. The parameter order here differs from the slot order in
     * FileItemBindingImpl, so arguments must be matched by type and name.
     */
    public FileItemBinding(Object object, View view, int localFieldCount, CheckBox checkBox, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(object, view, localFieldCount);
        this.fileCb = checkBox;
        this.fileIv = imageView;
        this.filesSizeTv = textView;
        this.modifiedDateTv = textView2;
        this.titleTv = textView3;
    }

    /**
     * Binds an existing view that was inflated from file_item_layout, using the default component.
     */
    public static FileItemBinding bind(@NonNull View view) {
        return FileItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileItemBinding bind(@NonNull View view, @Nullable Object object) {
        // The Object argument is the DataBindingComponent. The cast assumes the library returns a
        // FileItemBinding subclass for this layout id.
        return (FileItemBinding)ViewDataBinding.bind(object, view, R.layout.file_item_layout);
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, through the deprecated overload that takes the component.
        return FileItemBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot true the library adds the row to viewGroup; with false, viewGroup only
        // lends layout params.
        return FileItemBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object object) {
        return (FileItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.file_item_layout, viewGroup, attachToRoot, object);
    }

    @Deprecated
    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Same as the four-argument overload, with a null parent and no attachment.
        return (FileItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.file_item_layout, null, false, object);
    }
}
