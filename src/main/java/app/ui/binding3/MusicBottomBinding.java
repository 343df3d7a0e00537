/*
 * Binds the music bottom bar layout: a ConstraintLayout root with next, last and play-pause image
 * views, a progress bar, a music icon and a title text. inflate creates the tree from
 * R.layout.music_bottom_b_f. bind resolves the six child ids in order and stops at the first one
 * that is missing, naming it in the exception. The root is exposed as both rootView and
 * rootContainer, which are the same object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class MusicBottomBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the passed view without a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView lastButton;

  @NonNull
  public final ImageView playPauseButton;

  /**
   * A plain ProgressBar; bind sets neither its range nor its progress, so callers own those
   * values.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView musicIconView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views without checks; only bind ensures they are non-null and belong to one tree.
   */
  public MusicBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView nextButton,
      @NonNull ImageView lastButton, @NonNull ImageView playPauseButton,
      @NonNull ProgressBar progressBar, @NonNull ImageView musicIconView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.nextButton = nextButton;
    this.lastButton = lastButton;
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.musicIconView = musicIconView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.music_bottom_b_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that a break leaves it naming the missing view.
      id = R.id.iv_next_m_f;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_s_last_m_f;
      ImageView lastButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.iv_start_stop_m_f;
      ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.pg_music_now_fm_;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riv_music_icon_m;
      ImageView musicIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicIconView == null) {
        break missingId;
      }

      id = R.id.tv_music_title_m;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field is non-null.
      return new MusicBottomBinding((ConstraintLayout) rootView, rootContainer, nextButton,
          lastButton, playPauseButton, progressBar, musicIconView, titleText);
    }
    // For example, if tv_music_title_m is absent, the five earlier lookups pass and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
