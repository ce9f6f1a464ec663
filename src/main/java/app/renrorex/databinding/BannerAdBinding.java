/*
 * Wraps a view that is itself a BannerView, so the binding does no child lookup and uses that one
 * view as both its root and its banner field.
 */
package app.renrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.renrorex.ads.impl.BannerView;

public final class BannerAdBinding implements ViewBinding {
  @NonNull
  private final BannerView rootView;

  @NonNull
  public final BannerView banner;

  private BannerAdBinding(@NonNull BannerView rootView, @NonNull BannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the banner itself, so rootView and banner end up as the same object. A root of
    // any other type throws ClassCastException here.
    BannerView banner = (BannerView) rootView;

    return new BannerAdBinding((BannerView) rootView, banner);
  }
}
