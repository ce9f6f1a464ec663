/*
 * Inflates or binds the weather layout: a FrameLayout root, also exposed as container, holding a
 * text label and a WeatherView. inflate creates the tree and passes it to bind. bind casts the
 * root first, then finds weather_label and weather by id, throwing on the first one missing.
 */
package app.renrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.renrorex.R;

import app.renrorex.weather.WeatherView;

public final class WeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final WeatherView weather;

  private WeatherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView label, @NonNull WeatherView weather) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.weather = weather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when both children exist.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.weather_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // If the label exists but weather does not, id holds weather and the message names it.
      id = R.id.weather;
      WeatherView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      return new WeatherBinding((FrameLayout) rootView, container, label, weather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
