/*
 * Reusable Room statement that deletes connections rows only when already_allocated is 1 and
 * accesses is below the bound value; both must hold.
 */
package app.connections;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteStaleAllocatedConnectionsQuery extends SharedSQLiteStatement {
  public DeleteStaleAllocatedConnectionsQuery(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM connections WHERE already_allocated = 1 AND accesses < ?";
  }
}
