/*
 * Binds R.layout.video_layout_dialog_playlist to typed references for a RecyclerView, a text view
 * and a top view. The inflate methods inflate the layout, attach it to a parent only if asked, and
 * pass the root to bind. bind resolves three child ids in order and throws NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videoplayer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from R.id.rv_play_list. This class gives it no adapter or layout manager, so the caller
   * must configure it.
   */
  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final AppCompatTextView tvPlaylist;

  @NonNull
  public final View viewTop;

  public DialogPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPlayList, @NonNull AppCompatTextView tvPlaylist,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.rvPlayList = rvPlayList;
    this.tvPlaylist = tvPlaylist;
    this.viewTop = viewTop;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.video_layout_dialog_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If R.id.tv_playlist is missing, id holds that value at the break, and R.id.view_top is never
    // searched.
    missingId: {
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_playlist;
      AppCompatTextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a root of the
      // wrong type fails here with ClassCastException.
      return new DialogPlaylistBinding((LinearLayout) rootView, rvPlayList, tvPlaylist, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
