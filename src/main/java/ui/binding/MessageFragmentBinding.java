/*
 * Abstract data-binding base for the message_fragment layout, exposing an edit container, a text
 * input, a message list and a send area. Every static bind and inflate overload resolves to
 * ViewDataBinding.bind or inflateInternal with that layout id, so the library picks the concrete
 * subclass. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MessageFragmentBinding
extends ViewDataBinding {
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final AppCompatEditText editText;
    /**
     * Only the reference is stored here; nothing in this class sets an adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView messageRv;
    @NonNull
    public final FrameLayout sendLayout;

    /**
     * Views come from the subclass already found; localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    public MessageFragmentBinding(Object object, View view, int localFieldCount, LinearLayout linearLayout, AppCompatEditText appCompatEditText, RecyclerView recyclerView, FrameLayout frameLayout) {
        super(object, view, localFieldCount);
        this.editLayout = linearLayout;
        this.editText = appCompatEditText;
        this.messageRv = recyclerView;
        this.sendLayout = frameLayout;
    }

    public static MessageFragmentBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from message_fragment, using the default
        // component.
        return MessageFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageFragmentBinding bind(@NonNull View view, @Nullable Object object) {
        // The Object argument is the DataBindingComponent. The cast assumes the library maps this
        // layout id to a MessageFragmentBinding subclass.
        return (MessageFragmentBinding)ViewDataBinding.bind(object, view, R.layout.message_fragment);
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, through the deprecated component-taking overload.
        return MessageFragmentBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot true the library adds the layout to viewGroup; with false, viewGroup
        // only supplies layout params.
        return MessageFragmentBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object object) {
        return (MessageFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.message_fragment, viewGroup, attachToRoot, object);
    }

    @Deprecated
    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Same as the four-argument overload, with a null parent and no attachment.
        return (MessageFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.message_fragment, null, false, object);
    }
}
