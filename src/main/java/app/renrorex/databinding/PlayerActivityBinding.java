/*
 * Binds the player_activity layout, whose root is a LinearLayout, to eight typed fields; three of
 * them are nested bindings built from included sub-layouts. inflate creates the view tree and
 * passes it to bind. bind looks up each required ID in a fixed order and stops at the first one
 * that is absent. A returned binding therefore has every field set; a missing ID ends in a
 * NullPointerException that names it.
 */
package app.renrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.renrorex.R;
import app.renrorex.player.VideoView;
import app.renrorex.widgets.SmartTextView;

public final class PlayerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Built by IconTextItemBinding.bind from the view with ID icon_view, so that sub-layout's own
   * required children are checked when this binding is created.
   */
  @NonNull
  public final IconTextItemBinding iconItem;

  @NonNull
  public final BannerAdBinding bannerAd;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final SmartTextView titleText;

  @NonNull
  public final VideoView videoView;

  private PlayerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull IconTextItemBinding iconItem, @NonNull BannerAdBinding bannerAd,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout bottomPanel,
      @NonNull SmartTextView titleText, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.iconItem = iconItem;
    this.bannerAd = bannerAd;
    this.toolbar = toolbar;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the view is added by hand below. This lets the inflater use
    // parent for layout params without attaching. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      View iconItem = ViewBindings.findChildViewById(rootView, id);
      if (iconItem == null) {
        break missingId;
      }
      // Here only the included layout's root is found. Its own bind then checks its children and
      // may throw before this method continues.
      IconTextItemBinding binding_iconItem = IconTextItemBinding.bind(iconItem);

      id = R.id.material_banner;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      BannerAdBinding binding_bannerAd = BannerAdBinding.bind(bannerAd);

      id = R.id.material_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The view with ID player is stored as bottomPanel, so search by ID, not field name, when
      // editing the layout.
      id = R.id.player;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.text_title;
      SmartTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-ID exception.
      return new PlayerActivityBinding((LinearLayout) rootView, contentContainer,
          fragmentContainer, binding_iconItem, binding_bannerAd, binding_toolbar, bottomPanel,
          titleText, videoView);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    // getResourceName expands it to the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
