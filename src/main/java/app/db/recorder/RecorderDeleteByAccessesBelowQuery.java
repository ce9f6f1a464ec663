package app.db.recorder;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAccessesBelowQuery extends m_2 {
    public RecorderDeleteByAccessesBelowQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String d() {
        // Strictly less than: a row whose accesses equals the bound value is kept.
        return "DELETE FROM recorder WHERE accesses < ?";
    }
}
