package app.renrorex.recycler;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Re-fits the span count on every global layout of the attached RecyclerView, not only once.
 */
public class StaggeredGridAutofitLayoutManager extends StaggeredGridLayoutManager implements ViewTreeObserver.OnGlobalLayoutListener {
  private int spanWidth;

  // Number of spans that fit into the available space, at least one
  private int computeSpanCount() {
    int position = q2();
    int width;
    int padding;

    if (position == 1) { // vertical
      width = o0() - f0();
      padding = e0();
    } else {
      width = W() - g0();
      padding = d0();
    }

    // Integer division truncates, and the minimum of 1 keeps a narrow view at one span.
    return Math.max(1, (width - padding) / spanWidth);
  }

  @Override
  public void G0(RecyclerView recyclerView) {
    super.G0(recyclerView);
    // Added on attach and removed on detach, so the listener never outlives its RecyclerView.
    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
    super.onDetachedFromRecyclerView(recyclerView, recycler);
    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    int currentSpanCount = this.r2();
    int expectedSpanCount = this.computeSpanCount();
    // Only a changed count is applied, so the same value is not set again on every layout pass.
    if (expectedSpanCount > 0 && expectedSpanCount != currentSpanCount) {
      L2(expectedSpanCount);
    }
  }

  protected StaggeredGridAutofitLayoutManager() {
    super(null, null, 0, 0);
  }
}
