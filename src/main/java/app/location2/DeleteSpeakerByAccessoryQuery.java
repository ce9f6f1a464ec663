/*
 * Poolable delete removing every speaker row whose accessory column equals the one bound
 * parameter; a bound NULL matches no row.
 */
package app.location2;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteSpeakerByAccessoryQuery extends SharedSQLiteStatement {
    public DeleteSpeakerByAccessoryQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE accessory = ?";
    }
}
