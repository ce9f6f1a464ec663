package app.db.recorder;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAccessoryQuery extends m_2 {
    public RecorderDeleteByAccessoryQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String d() {
        // Binding a NULL here matches no rows, because SQL equality with NULL is never true.
        return "DELETE FROM recorder WHERE accessory = ?";
    }
}
