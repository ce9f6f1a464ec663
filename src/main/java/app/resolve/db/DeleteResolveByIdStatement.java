package app.resolve.db;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Deletes the single row whose id equals the bound value.
 */
public final class DeleteResolveByIdStatement extends m_2 {
    public DeleteResolveByIdStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String d() {
        return "DELETE FROM resolve WHERE abandoned_inline_playback = ?";
    }
}
