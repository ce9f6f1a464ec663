package app.config;

import app.db.SharedStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAccessesBelowQuery extends SharedStatement {
    public DrawnDeleteAccessesBelowQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createSql() {
        // Strictly below: rows whose accesses equal the bound value are kept.
        return "DELETE FROM drawn WHERE accesses < ?";
    }
}
