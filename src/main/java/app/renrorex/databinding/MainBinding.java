package app.renrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.renrorex.R;
import app.renrorex.player.AudioPlayerController;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

/**
 * Binding for the home layout; the root is the DrawerLayout, which holds the content
 * (CoordinatorLayout) and the drawer slider. drawerLayout and coordinatorLayout are optional.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The background audio controls (the mini bar).
   */
  @NonNull
  public final AudioPlayerController audioPlayer;

  @Nullable
  public final CoordinatorLayout coordinatorLayout;

  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final MaterialDrawerSliderView slider;

  @NonNull
  public final Toolbar toolbar;

  private MainBinding(@NonNull View rootView, @NonNull AudioPlayerController audioPlayer,
      @Nullable CoordinatorLayout coordinatorLayout, @Nullable DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull BottomNavigationView navigationView,
      @NonNull MaterialDrawerSliderView slider, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.navigationView = navigationView;
    this.slider = slider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_player;
      AudioPlayerController audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      // Optional views: a layout without them binds null.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView,
          R.id.coordinator_layout);

      DrawerLayout drawerLayout = rootView instanceof DrawerLayout ? (DrawerLayout) rootView : null;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.slider;
      MaterialDrawerSliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainBinding(rootView, audioPlayer, coordinatorLayout, drawerLayout,
          fragmentContainer, navigationView, slider, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
