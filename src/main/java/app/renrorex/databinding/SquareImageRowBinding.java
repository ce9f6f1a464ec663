/*
 * Binds a row layout with a LinearLayout root, a SquareImageView thumbnail and three text views.
 * inflate builds the row from square_image_row, optionally adds it to the parent and passes it to
 * bind. bind checks four IDs in order and throws on the first that is absent. There is only the
 * three-argument inflate, so callers always pass a parent and an attach flag.
 */
package app.renrorex.databinding;

import app.renrorex.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.renrorex.widgets.SquareImageView;

public final class SquareImageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the ID caption.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final SquareImageView thumbnail;

  /**
   * Looked up by the ID row_title; subtitleText below comes from item_subtitle.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private SquareImageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull SquareImageView thumbnail, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.label = label;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this row's root even when attaching. Passing
    // parent still lets the inflater build layout params for it. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.square_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareImageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.caption;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SquareImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SquareImageRowBinding((LinearLayout) rootView, label, thumbnail, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
