package app.config;

import app.db.SharedStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAccessesInQuery extends SharedStatement {
    public DrawnDeleteAccessesInQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createSql() {
        // A single placeholder, so the IN list always holds exactly one bound value.
        return "DELETE FROM drawn WHERE accesses IN (?)";
    }
}
