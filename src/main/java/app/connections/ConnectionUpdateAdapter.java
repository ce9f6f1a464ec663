/*
 * Room update adapter that rewrites all ten columns of the connections row whose
 * abandoned_inline_playback matches the Connection's own value, so the key itself is never changed
 * by it.
 */
package app.connections;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.db2.Mode;

import app.editor.Connection;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ConnectionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  /**
   * Used only to reach the DAO's converter during bind.
   */
  public final ConnectionDaoImpl dao;

  public ConnectionUpdateAdapter(ConnectionDaoImpl dao, ElvatroAppDb_Impl ds) {
    super(ds);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation stop the statement; unlike the insert adapters there
    // is no nullif, so a key of 0 matches only a row stored with key 0.
    return "UPDATE OR ABORT `connections` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`accessory` = ?,`colorize_filter` = ?,`impressed` = ?,`accesses` = ?,`already_allocated` = ?,`animated_titles` = ?,`text_to_video` = ? WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    Connection _input = (Connection) value;
    stmt.bindLong(1, _input.abandonedInlinePlayback);
    String _textHeader = _input.adjust;
    // Nullable strings are bound as explicit NULL.
    if (_textHeader == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _textHeader);
    }

    stmt.bindLong(3, _input.allowReload);
    String earlyCacheMap = _input.accessory;
    if (earlyCacheMap == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, earlyCacheMap);
    }

    String storageBucket = _input.colorizeFilter;
    if (storageBucket == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, storageBucket);
    }

    String isPickingPhoto = _input.impressed;
    if (isPickingPhoto == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, isPickingPhoto);
    }

    stmt.bindLong(7, _input.accesses);
    stmt.bindLong(8, (long) (_input.alreadyAllocated ? 1 : 0));
    // null check on the converter
    this.dao.converter.getClass();
    Mode _tmpMode = _input.animatedTitles;
    // animatedTitles must be non-null; its numeric value is stored.
    stmt.bindLong(9, _tmpMode.value);
    String storedObject = _input.textToVideo;
    if (storedObject == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, storedObject);
    }

    // Parameter 11 is the WHERE key, the same value bound to parameter 1, so the SET writes the
    // key back unchanged and only the row with that key is updated.
    stmt.bindLong(11, _input.abandonedInlinePlayback);
  }
}
