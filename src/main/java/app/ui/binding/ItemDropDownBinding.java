package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.videoplayer.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;

public final class ItemDropDownBinding implements b_2 {
  @n0_2
  public final AppCompatTextView rootView;

  @n0_2
  public final AppCompatTextView textView;

  public ItemDropDownBinding(@n0_2 AppCompatTextView rootView,
      @n0_2 AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @n0_2
  public AppCompatTextView getRootTextView() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemDropDownBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemDropDownBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout_item_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemDropDownBinding bind(@n0_2 View rootView) {
    // Fails fast with a named message. Without it the cast below would let a null root through and
    // yield a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views to look up. The root is the text view, so rootView and
    // textView are the same object.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ItemDropDownBinding((AppCompatTextView) rootView, textView);
  }
}
