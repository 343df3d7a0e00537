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

import e.n0_2;
import e.p0_2;

/**
 * Abstract data binding for message_fragment; the four view fields are set once by the
 * constructor.
 */
public abstract class MessageFragmentBinding
extends ViewDataBinding {
    @n0_2
    public final LinearLayout editLayout;
    @n0_2
    public final AppCompatEditText editText;
    @n0_2
    public final RecyclerView messageRv;
    @n0_2
    public final FrameLayout sendLayout;

    /**
     * Views follow localFieldCount by position: edit layout, edit text, RecyclerView, send layout.
     * Mixing up the two layout arguments fails at the call, since their types differ.
     */
    public MessageFragmentBinding(Object object, View view, int localFieldCount, LinearLayout linearLayout, AppCompatEditText appCompatEditText, RecyclerView recyclerView, FrameLayout frameLayout) {
        super(object, view, localFieldCount);
        this.editLayout = linearLayout;
        this.editText = appCompatEditText;
        this.messageRv = recyclerView;
        this.sendLayout = frameLayout;
    }

    public static MessageFragmentBinding bind(@n0_2 View view) {
        // Uses whatever default DataBindingComponent was set through DataBindingUtil.
        return MessageFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageFragmentBinding bind(@n0_2 View view, @p0_2 Object object) {
        // The layout id must match the view's layout, or the returned binding cannot be cast to
        // MessageFragmentBinding.
        return (MessageFragmentBinding)ViewDataBinding.bind(object, view, R.layout.message_fragment);
    }

    @n0_2
    public static MessageFragmentBinding inflate(@n0_2 LayoutInflater layoutInflater) {
        return MessageFragmentBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    public static MessageFragmentBinding inflate(@n0_2 LayoutInflater layoutInflater, @p0_2 ViewGroup viewGroup, boolean attachToRoot) {
        return MessageFragmentBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @n0_2
    public static MessageFragmentBinding inflate(@n0_2 LayoutInflater layoutInflater, @p0_2 ViewGroup viewGroup, boolean attachToRoot, @p0_2 Object object) {
        // Passing viewGroup lets the root take that parent's layout params.
        return (MessageFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.message_fragment, viewGroup, attachToRoot, object);
    }

    @Deprecated
    @n0_2
    public static MessageFragmentBinding inflate(@n0_2 LayoutInflater layoutInflater, @p0_2 Object object) {
        // No parent: the root gets no parent layout params and stays unattached.
        return (MessageFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.message_fragment, null, false, object);
    }
}
