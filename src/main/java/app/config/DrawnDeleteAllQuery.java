package app.config;

import app.db.SharedStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAllQuery extends SharedStatement {
    public DrawnDeleteAllQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createSql() {
        // No WHERE clause, so every row of the drawn table is removed.
        return "DELETE FROM drawn";
    }
}
