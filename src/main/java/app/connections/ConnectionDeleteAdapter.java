/*
 * Room delete adapter for the connections table that removes the row whose
 * abandoned_inline_playback equals the given Connection's value, treating that column as the key.
 */
package app.connections;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.editor.Connection;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ConnectionDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public ConnectionDeleteAdapter(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `connections` WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    Connection _input = (Connection) value;
    // Only the key is bound; every other field of the Connection is ignored.
    stmt.bindLong(1, _input.abandonedInlinePlayback);
  }
}
