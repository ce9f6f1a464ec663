package app.renrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.renrorex.R;

/**
 * Binding of layout/player.xml, the in-page player's screen.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CheckBox desktopMode;

  @NonNull
  public final FrameLayout fragmentContainer;

  private PlayerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull CheckBox desktopMode, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.desktopMode = desktopMode;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.player, null, false));
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    return new PlayerBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.desktop_mode), rootView.findViewById(R.id.fragment_container));
  }
}
