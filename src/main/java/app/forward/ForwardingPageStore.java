/*
 * Wraps another AbstractDao and passes every call straight to it with the same arguments,
 * returning its result unchanged. It adds no state, checks, copying or conversion, so results,
 * exceptions and side effects are all those of the delegate. Each overriding method is final, so a
 * subclass can add new members but cannot change how these calls are forwarded.
 */
package app.forward;

import identity.Identifiable;

import java.util.ArrayList;
import java.util.List;

import core.AbstractDao;

import model.Entity;

public class ForwardingPageStore extends AbstractDao {
  /**
   * Set once in the constructor and never replaced; it is not checked for null, so a null delegate
   * fails on the first forwarded call.
   */
  public final AbstractDao delegate;

  public ForwardingPageStore(AbstractDao delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void deleteAll() {
    delegate.deleteAll();
  }

  @Override
  public final int deleteById(long footerForecast) {
    return delegate.deleteById(footerForecast);
  }

  /**
   * The list returned is the delegate's own object, not a copy made here.
   */
  @Override
  public final List insertAndReturnIds(List neverCellular) {
    return delegate.insertAndReturnIds(neverCellular);
  }

  @Override
  public final long insertConnection(Entity incident) {
    return delegate.insertConnection(incident);
  }

  @Override
  public final Entity findClosestByAllowReload(long accessibility) {
    return delegate.findClosestByAllowReload(accessibility);
  }

  @Override
  public final List findTopByAccesses(int buffer) {
    return delegate.findTopByAccesses(buffer);
  }

  @Override
  public final Entity findByAbandonedInlinePlayback(long footerForecast) {
    return delegate.findByAbandonedInlinePlayback(footerForecast);
  }

  @Override
  public final List findByAdjustAndAnimatedTitles(int accessibility, String categoryIds) {
    return delegate.findByAdjustAndAnimatedTitles(accessibility, categoryIds);
  }

  /**
   * Takes ArrayList rather than List, matching the parent signature it overrides.
   */
  @Override
  public final int markAllocated(ArrayList neverCellular) {
    return delegate.markAllocated(neverCellular);
  }

  @Override
  public final long insertConnectionOnConflict(Entity incident) {
    return delegate.insertConnectionOnConflict(incident);
  }

  @Override
  public final int deleteByAbandonedId(long footerForecast) {
    return delegate.deleteByAbandonedId(footerForecast);
  }

  @Override
  public final Entity findByAdjustOrderedByAllowReload(String categoryIds, long accessibility) {
    return delegate.findByAdjustOrderedByAllowReload(categoryIds, accessibility);
  }

  @Override
  public final int delete(Identifiable overflows) {
    return delegate.delete(overflows);
  }

  @Override
  public final int deleteAllByIds(List neverCellular) {
    return delegate.deleteAllByIds(neverCellular);
  }

  @Override
  public final List findUnallocatedTopByAccesses(int buffer) {
    return delegate.findUnallocatedTopByAccesses(buffer);
  }
}
