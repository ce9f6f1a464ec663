/*
 * Reusable Room statement that deletes every connections row whose accesses is strictly below the
 * bound value; a row equal to it stays.
 */
package app.connections;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteConnectionsByAccessesBeforeQuery extends SharedSQLiteStatement {
  public DeleteConnectionsByAccessesBeforeQuery(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM connections WHERE accesses < ?";
  }
}
