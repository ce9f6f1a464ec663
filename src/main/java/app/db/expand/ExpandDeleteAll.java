/*
 * Reusable Room statement that empties the whole expand table and binds no arguments.
 */
package app.db.expand;

import androidx.room.SharedSQLiteStatement;
import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExpandDeleteAll extends SharedSQLiteStatement {
  public ExpandDeleteAll(ElvatroAppDb_Impl db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM expand";
  }
}
