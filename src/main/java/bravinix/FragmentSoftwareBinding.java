/*
 * Binds the fragment_software layout to typed fields: a FrameLayout root holding a ListView, a
 * RelativeLayout and a TextView. inflate produces the view tree and hands it to bind. bind
 * resolves the three children by id in order and throws, naming the first id it cannot find. The
 * constructor only stores references.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSoftwareBinding implements ViewBinding {

  /**
   * Same object that bind received; the cast in bind requires the layout root to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Found under id listview below the root.
   */
  @NonNull
  public final ListView listView;

  /**
   * 提示布局
   */
  @NonNull
  public final RelativeLayout tipLayout;

  /**
   * 顶部文字
   */
  @NonNull
  public final TextView topText;

  public FragmentSoftwareBinding(@NonNull FrameLayout rootLayout, @NonNull ListView listView,
      @NonNull RelativeLayout tipLayout, @NonNull TextView topText) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.tipLayout = tipLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false takes layout params from parent without adding the view.
    // The explicit addView below then attaches it, and bind receives the new root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_software, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftwareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup just attempted. For example, if topText is absent, the throw reports
    // the name of R.id.topText.
    missingId: {
      id = R.id.listview;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      RelativeLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new FragmentSoftwareBinding((FrameLayout) rootView, listView, tipLayout, topText);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
