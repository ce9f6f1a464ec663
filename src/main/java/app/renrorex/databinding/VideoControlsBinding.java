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
 * The full-screen player's controls (player_video_controls): the bottom panel with the EPG row and the playback bar, and the completion overlay.
 */
public final class VideoControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsPanel;

  @NonNull
  public final PlaybackBarBinding controls;

  @NonNull
  public final PlayerOverlayBinding overlayLayout;

  @NonNull
  public final ProgramInfoBinding programInfo;

  private VideoControlsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout controlsPanel, @NonNull PlaybackBarBinding controls, @NonNull PlayerOverlayBinding overlayLayout, @NonNull ProgramInfoBinding programInfo) {
    this.rootView = rootView;
    this.controlsPanel = controlsPanel;
    this.controls = controls;
    this.overlayLayout = overlayLayout;
    this.programInfo = programInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_video_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.controls_panel;
      LinearLayout controlsPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlsPanel == null) {
        break missingId;
      }

      id = R.id.playback_bar;
      View controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }
      PlaybackBarBinding controls = PlaybackBarBinding.bind(controlsView);

      id = R.id.overlay_layout;
      View overlayLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayoutView == null) {
        break missingId;
      }
      PlayerOverlayBinding overlayLayout = PlayerOverlayBinding.bind(overlayLayoutView);

      id = R.id.program_info;
      View programInfoView = ViewBindings.findChildViewById(rootView, id);
      if (programInfoView == null) {
        break missingId;
      }
      ProgramInfoBinding programInfo = ProgramInfoBinding.bind(programInfoView);

      return new VideoControlsBinding((FrameLayout) rootView, controlsPanel, controls, overlayLayout, programInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
