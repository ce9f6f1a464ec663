/*
 * Binds a RelativeLayout root holding a CoordinatorLayout and a MaterialProgressBar, found by the
 * IDs content_container and progress. bind checks them in that order and throws a
 * NullPointerException naming the first absent ID, so a returned binding always has both views.
 */
package app.renrorex.databinding;

import app.renrorex.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialProgressBar progressBar;

  private ProgressBinding(@NonNull RelativeLayout rootView, @NonNull CoordinatorLayout coordinator,
      @NonNull MaterialProgressBar progressBar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The coordinator comes from the ID content_container. If the layout gives that ID to a view
      // of another type, the assignment fails with ClassCastException.
      id = R.id.content_container;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.progress;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout.
      return new ProgressBinding((RelativeLayout) rootView, coordinator, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
