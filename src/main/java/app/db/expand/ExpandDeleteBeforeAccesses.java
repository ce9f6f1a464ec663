/*
 * Reusable Room statement removing expand rows whose accesses is below the threshold the caller
 * binds at index 1.
 */
package app.db.expand;

import androidx.room.SharedSQLiteStatement;
import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExpandDeleteBeforeAccesses extends SharedSQLiteStatement {
  public ExpandDeleteBeforeAccesses(ElvatroAppDb_Impl db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM expand WHERE accesses < ?";
  }
}
