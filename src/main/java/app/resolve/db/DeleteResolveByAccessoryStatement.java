package app.resolve.db;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Deletes every row whose accessory column equals the bound string.
 */
public final class DeleteResolveByAccessoryStatement extends m_2 {
    public DeleteResolveByAccessoryStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String d() {
        return "DELETE FROM resolve WHERE accessory = ?";
    }
}
