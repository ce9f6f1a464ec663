/*
 * A reusable statement that deletes alternate rows already marked allocated whose accesses are
 * below the value callers bind at position 1.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class AlternateDeleteQuery extends SharedSQLiteStatement {
  public AlternateDeleteQuery(
      final ElvatroAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM alternate WHERE already_allocated = 1 AND accesses < ?";
    return _query;
  }
}
