package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

public final class ActivityVideoLookBinding implements x5.b_2 {
  @e.n0_2
  public final ConstraintLayout rootView;
  
  @e.n0_2
  public final TitleBarBinding titleBar;
  
  @e.n0_2
  public final VideoView vvVideoLook;
  
  public ActivityVideoLookBinding(@e.n0_2 ConstraintLayout rootView,
      @e.n0_2 TitleBarBinding titlbar, @e.n0_2 VideoView vvVideoLook) {
    this.rootView = rootView;
    this.titleBar = titlbar;
    this.vvVideoLook = vvVideoLook;
  }

  @Override
  @e.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static ActivityVideoLookBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static ActivityVideoLookBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static ActivityVideoLookBinding bind(@e.n0_2 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The id looked up is R.id.titlbar, while the field is titleBar. The layout id and this
      // lookup must change together.
      id = R.id.titlbar;
      View titlbar = x5.c_2.a(rootView, id);
      if (titlbar == null) {
        break missingId;
      }
      // Runs only after the null check. Exceptions from TitleBarBinding.bind propagate instead of
      // the missing-id message.
      TitleBarBinding binding_titlbar = TitleBarBinding.bind(titlbar);

      id = R.id.vv_video_look;
      VideoView vvVideoLook = (VideoView) x5.c_2.a(rootView, id);
      if (vvVideoLook == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityVideoLookBinding((ConstraintLayout) rootView, binding_titlbar, vvVideoLook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
