/*
 * Binds a ScrollView-rooted settings screen with a barrier, a button, three text views, a
 * RecyclerView and a switch. bind resolves each ID in turn and stops with a NullPointerException
 * naming the first absent one, so a constructed binding has no null fields. The scrollView field
 * is the root itself, not the result of a separate lookup.
 */
package app.renrorex.databinding;

import app.renrorex.R;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class SettingsScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView list;

  /**
   * Same object as rootView, exposed under its own name while getRoot also returns it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat toggle;

  private SettingsScreenBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton button, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView summaryText,
      @NonNull RecyclerView list, @NonNull ScrollView scrollView, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.list = list;
    this.scrollView = scrollView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no ID is assigned here and a later failure
      // still reports the toggle ID. A root that is not a ScrollView throws ClassCastException at
      // this cast.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so the first and eighth arguments are the same
      // instance.
      return new SettingsScreenBinding((ScrollView) rootView, barrier, button, titleText,
          subtitleText, summaryText, list, scrollView, toggle);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup failed.
    // For example, if only toggle is absent, the message names toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
