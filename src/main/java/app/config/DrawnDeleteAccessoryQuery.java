package app.config;

import app.db.SharedStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAccessoryQuery extends SharedStatement {
    public DrawnDeleteAccessoryQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createSql() {
        // Deletes every row whose accessory equals the single bound value.
        return "DELETE FROM drawn WHERE accessory = ?";
    }
}
