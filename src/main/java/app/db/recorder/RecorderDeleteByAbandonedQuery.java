package app.db.recorder;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAbandonedQuery extends m_2 {
    public RecorderDeleteByAbandonedQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String d() {
        // One bound key; at most the matching row is removed.
        return "DELETE FROM recorder WHERE abandoned_inline_playback = ?";
    }
}
