/*
 * Reusable Room statement deleting expand rows whose accesses equals one value, since IN (?) holds
 * a single placeholder.
 */
package app.db.expand;

import androidx.room.SharedSQLiteStatement;
import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExpandDeleteByAccessesIn extends SharedSQLiteStatement {
  public ExpandDeleteByAccessesIn(ElvatroAppDb_Impl db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM expand WHERE accesses IN (?)";
  }
}
