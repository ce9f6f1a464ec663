/*
 * Reusable Room statement that deletes every connections row whose accessory equals the bound
 * string; several rows can match at once, and binding NULL matches none.
 */
package app.connections;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteConnectionsByAccessoryQuery extends SharedSQLiteStatement {
  public DeleteConnectionsByAccessoryQuery(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM connections WHERE accessory = ?";
  }
}
