/*
 * Room statement, compiled once and reused, that removes every row of the connections table
 * without conditions.
 */
package app.connections;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllConnectionsQuery extends SharedSQLiteStatement {
  public DeleteAllConnectionsQuery(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM connections";
  }
}
