package app.connections;

import statement.SharedStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * The single placeholder matches exactly one value, so this behaves like an equality test.
 */
public final class DeleteConnectionsByAccessesInQuery extends SharedStatement {
  public DeleteConnectionsByAccessesInQuery(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM connections WHERE accesses IN (?)";
  }
}
