package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videoplayer.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Typed holder for the three child views of video_layout_dialog_playlist plus its LinearLayout
 * root.
 */
public final class DialogPlaylistBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final RecyclerView rvPlayList;

  @n0_2
  public final AppCompatTextView tvPlaylist;

  @n0_2
  public final View viewTop;

  public DialogPlaylistBinding(@n0_2 LinearLayout rootView,
      @n0_2 RecyclerView rvPlayList, @n0_2 AppCompatTextView tvPlaylist,
      @n0_2 View viewTop) {
    this.rootView = rootView;
    this.rvPlayList = rvPlayList;
    this.tvPlaylist = tvPlaylist;
    this.viewTop = viewTop;
  }

  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static DialogPlaylistBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static DialogPlaylistBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so the returned root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.video_layout_dialog_playlist, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static DialogPlaylistBinding bind(@n0_2 View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so with several ids absent, rv_play_list is reported before
      // tv_playlist and view_top.
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = c_2.a(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_playlist;
      AppCompatTextView tvPlaylist = c_2.a(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = c_2.a(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // A non-LinearLayout root fails here with ClassCastException, after all three lookups
      // passed.
      return new DialogPlaylistBinding((LinearLayout) rootView, rvPlayList, tvPlaylist, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
