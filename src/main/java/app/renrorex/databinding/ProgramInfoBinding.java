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
 * The EPG now/next row of the video controls: the current programme's progress and both titles.
 */
public final class ProgramInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final TextView nextTitle;

  private ProgramInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar progress, @NonNull TextView currentTitle, @NonNull TextView nextTitle) {
    this.rootView = rootView;
    this.container = container;
    this.progress = progress;
    this.currentTitle = currentTitle;
    this.nextTitle = nextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.program_info_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.program_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.program_current;
      TextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.program_next;
      TextView nextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextTitle == null) {
        break missingId;
      }

      return new ProgramInfoBinding((LinearLayout) rootView, container, progress, currentTitle, nextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
