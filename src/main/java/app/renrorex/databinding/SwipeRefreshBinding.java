/*
 * Wraps a view that is itself a SwipeRefreshLayout as both root and refreshLayout; no child is
 * looked up.
 */
package app.renrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private SwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // refreshLayout and the root are the same object; any other view type throws
    // ClassCastException.
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

    return new SwipeRefreshBinding((SwipeRefreshLayout) rootView, refreshLayout);
  }
}
