package app.db.recorder;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteAllQuery extends m_2 {
    public RecorderDeleteAllQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String d() {
        // Clears every row in the table with no condition.
        return "DELETE FROM recorder";
    }
}
