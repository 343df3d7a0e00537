/*
 * Wraps the video viewer layout, a ConstraintLayout holding a title bar and a VideoView, so
 * callers reach both through fields instead of id lookups. inflate builds the tree and passes it
 * to bind. bind resolves the title bar first and then the video view, and throws with the id of
 * whichever is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

public final class ActivityVideoLookBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;
  
  @androidx.annotation.NonNull
  public final TitleBarBinding titleBar;
  
  @androidx.annotation.NonNull
  public final VideoView vvVideoLook;
  
  public ActivityVideoLookBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TitleBarBinding titlbar, @androidx.annotation.NonNull VideoView vvVideoLook) {
    this.rootView = rootView;
    this.titleBar = titlbar;
    this.vvVideoLook = vvVideoLook;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityVideoLookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityVideoLookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_look, parent, false);
    // A true attachToParent needs a non-null parent. The view is added here after inflation rather
    // than by the inflater, which was given false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityVideoLookBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookup uses titlbar as spelled in the layout, while the field is titleBar; the
      // constructor parameter carries the found view from one to the other.
      id = R.id.titlbar;
      View titlbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titlbar == null) {
        break missingId;
      }
      TitleBarBinding binding_titlbar = TitleBarBinding.bind(titlbar);

      id = R.id.vv_video_look;
      VideoView vvVideoLook = (VideoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vvVideoLook == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException rather than the missing-view error below.
      return new ActivityVideoLookBinding((ConstraintLayout) rootView, binding_titlbar, vvVideoLook);
    }
    // If the title bar is found but vv_video_look is not, id still holds R.id.vv_video_look here
    // and the message ends in id/vv_video_look.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
