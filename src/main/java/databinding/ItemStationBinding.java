package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.renrorex.R;

/**
 * Binding for item_station: a station row with its name, subtitle, actions and the current
 * programme (title, progress, start and stop time).
 */
public final class ItemStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout programContainer;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView stopTime;

  private ItemStationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView name, @NonNull TextView subtitle, @NonNull LinearLayout programContainer,
      @NonNull TextView programTitle, @NonNull ProgressBar progress, @NonNull TextView startTime,
      @NonNull TextView stopTime) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.subtitle = subtitle;
    this.programContainer = programContainer;
    this.programTitle = programTitle;
    this.progress = progress;
    this.startTime = startTime;
    this.stopTime = stopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
    LinearLayout programContainer = ViewBindings.findChildViewById(rootView, R.id.programContainer);
    TextView programTitle = ViewBindings.findChildViewById(rootView, R.id.programTitle);
    ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
    TextView startTime = ViewBindings.findChildViewById(rootView, R.id.startTime);
    TextView stopTime = ViewBindings.findChildViewById(rootView, R.id.stopTime);
    if (container == null || name == null || subtitle == null || programContainer == null
        || programTitle == null || progress == null || startTime == null || stopTime == null) {
      throw new NullPointerException("Missing required view in item_station");
    }
    return new ItemStationBinding((LinearLayout) rootView, container, name, subtitle,
        programContainer, programTitle, progress, startTime, stopTime);
  }
}
