/*
 * A GridLayoutManager that, on the first layout after autofit is requested, sets the span count to
 * how many spanWidth-sized spans fit in the padded width, or in the padded height when horizontal.
 */
package app.renrorex.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {
  private int spanWidth;
  private boolean autofitPending;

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

    // Example: width 1080 with left and right padding 40 and spanWidth 250 gives 1000 / 250 = 4
    // spans.
    return Math.max(1, (width - padding) / this.spanWidth);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (autofitPending && spanWidth > 0) {
      setSpanCount(computeSpanCount());
      // Cleared so the count is recomputed once per request, not on every layout pass.
      autofitPending = false;
    }

    super.onLayoutChildren(recycler, state);
  }

  protected GridAutofitLayoutManager() {
    super((Context) null, 0, 0, false);
  }
}
