/*
 * Binds a control strip whose LinearLayout root holds three icons, a SeekBar and three labels.
 * inflate builds it from the player_controls layout and calls bind. bind looks up the seven
 * children in a fixed order: icons first, then the seek bar, then the labels. The first missing
 * child stops the lookup and throws with its resource name, so later children are not checked.
 */
package app.renrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.renrorex.R;
import com.mikepenz.iconics.view.IconicsImageView;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconicsImageView firstIcon;

  @NonNull
  public final IconicsImageView secondIcon;

  @NonNull
  public final IconicsImageView thirdIcon;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  private PlayerControlsBinding(@NonNull LinearLayout rootView,
      @NonNull IconicsImageView firstIcon, @NonNull IconicsImageView secondIcon,
      @NonNull IconicsImageView thirdIcon, @NonNull SeekBar seekBar, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.seekBar = seekBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false during inflation; attaching is done by hand afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if first_icon and second_icon exist but third_icon does not, the break leaves id
      // at third_icon, and the seek bar and labels are never searched.
      id = R.id.first_icon;
      IconicsImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      IconicsImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      IconicsImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView, not rootView itself, so the root can
      // never satisfy any of these ids.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new PlayerControlsBinding((LinearLayout) rootView, firstIcon, secondIcon, thirdIcon,
          seekBar, firstLabel, secondLabel, thirdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
