package app.db2;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteStaleLocal extends m_2 {
    public DeleteStaleLocal(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String d() {
        // Only rows with already_allocated set are removed; others below the threshold stay.
        return "DELETE FROM local WHERE already_allocated = 1 AND accesses < ?";
    }
}
