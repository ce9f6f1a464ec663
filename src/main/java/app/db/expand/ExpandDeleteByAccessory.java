/*
 * Reusable Room statement deleting expand rows whose accessory matches index 1; a bound NULL
 * matches no row.
 */
package app.db.expand;

import androidx.room.SharedSQLiteStatement;
import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExpandDeleteByAccessory extends SharedSQLiteStatement {
  public ExpandDeleteByAccessory(ElvatroAppDb_Impl db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM expand WHERE accessory = ?";
  }
}
