package app.db.recorder;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAccessesInQuery extends m_2 {
    public RecorderDeleteByAccessesInQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String d() {
        // Only one placeholder exists, so this matches a single accesses value, not a list.
        return "DELETE FROM recorder WHERE accesses IN (?)";
    }
}
