/*
 * A StaggeredGridLayoutManager that registers itself as a global layout listener on its
 * RecyclerView while attached. After each layout pass it resets the span count to how many
 * spanWidth-sized spans fit across the padded width, or the padded height when horizontal.
 */
package app.renrorex.recycler;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridAutofitLayoutManager extends StaggeredGridLayoutManager implements ViewTreeObserver.OnGlobalLayoutListener {
  private int spanWidth;

  // Number of spans that fit into the available space, at least one
  private int computeSpanCount() {
    int position = getOrientation();
    int width;
    int padding;

    if (position == 1) { // vertical
      width = getWidth() - getPaddingRight();
      padding = getPaddingLeft();
    } else {
      width = getHeight() - getPaddingTop();
      padding = getPaddingBottom();
    }

    // Horizontal example: height 900 with top and bottom padding 50 and spanWidth 200 gives 800 /
    // 200 = 4.
    return Math.max(1, (width - padding) / spanWidth);
  }

  @Override
  public void onAttachedToWindow(RecyclerView recyclerView) {
    super.onAttachedToWindow(recyclerView);
    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
    super.onDetachedFromWindow(recyclerView, recycler);
    // Pairs with the add in onAttachedToWindow, so a detached manager stops reacting to layout
    // passes.
    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    int currentSpanCount = this.getSpanCount();
    int expectedSpanCount = this.computeSpanCount();
    // The count is set only when it differs, so an unchanged layout does not request another pass.
    if (expectedSpanCount > 0 && expectedSpanCount != currentSpanCount) {
      setSpanCount(expectedSpanCount);
    }
  }

  protected StaggeredGridAutofitLayoutManager() {
    super(null, null, 0, 0);
  }
}
