/*
 * Forwards every kind of adapter change to one BetterRecyclerView through onAdapterDataChanged.
 * Positions and counts are discarded, so the view reacts the same way to full and partial changes.
 */
package app.renrorex.widgets;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
  final BetterRecyclerView recyclerView;

  AdapterChangeObserver(BetterRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onChanged() {
    super.onChanged();
    // The superclass handler runs first; every range override below keeps this order and ignores
    // its arguments.
    this.recyclerView.onAdapterDataChanged();
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    super.onItemRangeChanged(positionStart, itemCount);
    this.recyclerView.onAdapterDataChanged();
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    super.onItemRangeInserted(positionStart, itemCount);
    this.recyclerView.onAdapterDataChanged();
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    this.recyclerView.onAdapterDataChanged();
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    super.onItemRangeRemoved(positionStart, itemCount);
    this.recyclerView.onAdapterDataChanged();
  }
}
