package app.renrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.renrorex.R;

/**
 * The play/pause button, position, seek bar and duration row of the video controls.
 */
public final class PlaybackBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView durationText;

  private PlaybackBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton playPauseButton, @NonNull TextView positionText, @NonNull SeekBar seekBar, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
    this.positionText = positionText;
    this.seekBar = seekBar;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new PlaybackBarBinding((LinearLayout) rootView, playPauseButton, positionText, seekBar, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
