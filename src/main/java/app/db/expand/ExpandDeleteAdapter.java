/*
 * Room adapter that deletes a row from the expand table whose abandoned_inline_playback column
 * equals the entity's id, bound as the single placeholder.
 */
package app.db.expand;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.editor.ExpandEntity;
import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExpandDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public ExpandDeleteAdapter(ElvatroAppDb_Impl db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `expand` WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object entityObj) {
    final ExpandEntity entity = (ExpandEntity) entityObj;
    // Index 1 is the only placeholder, the key matched by the WHERE clause.
    statement.bindLong(1, entity.id);
  }
}
