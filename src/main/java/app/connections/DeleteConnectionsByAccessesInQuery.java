/*
 * Reusable Room statement deleting connections rows by accesses; with one placeholder the IN list
 * holds a single value, so it acts as equality.
 */
package app.connections;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteConnectionsByAccessesInQuery extends SharedSQLiteStatement {
  public DeleteConnectionsByAccessesInQuery(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM connections WHERE accesses IN (?)";
  }
}
