/*
 * Holds a shared statement that deletes mute rows whose accessory equals the bound text. Binding
 * NULL matches nothing, because = NULL is never true.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class MuteDeleteByAccessory extends SharedSQLiteStatement {
    public MuteDeleteByAccessory(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mute WHERE accessory = ?";
    }
}
