/*
 * Binds a row whose LinearLayout root holds an icon and a text label. Each child is looked up by
 * id in order, and bind fails on the first one that is missing. rowLayout is not a separate child;
 * it is the root view itself.
 */
package app.renrorex.databinding;

import android.view.View;
import app.renrorex.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

public final class IconTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final IconicsImageView icon;

  @NonNull
  public final TextView label;

  private IconTextItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout,
      @NonNull IconicsImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rowLayout is the root cast, not a child lookup. A root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout rowLayout = (LinearLayout) rootView;

      id = R.id.icon;
      IconicsImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when the icon was found. If the label is then missing, id holds the label id,
      // so the exception names label, not icon.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconTextItemBinding((LinearLayout) rootView, rowLayout, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
