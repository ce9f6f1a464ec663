/*
 * Pooled Room delete statement that removes drawn rows whose accessory text equals the bound
 * value; a SQL NULL binding matches nothing.
 */
package app.config;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAccessoryQuery extends SharedSQLiteStatement {
    public DrawnDeleteAccessoryQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE accessory = ?";
    }
}
