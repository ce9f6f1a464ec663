package app.db.idempotent;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import codec.json.StringListConverter;

import com.elvatro.db.ElvatroAppDb_Impl;

import entity.IdempotentEntity;

/** INSERT OR REPLACE of an idempotent row; a zero key lets SQLite assign one. */
public final class InsertAdapter extends EntityInsertionAdapter {
    public final IdempotentDaoImpl dao;

    public InsertAdapter(IdempotentDaoImpl dao, ElvatroAppDb_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `idempotent` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`,`add_comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        IdempotentEntity entity = (IdempotentEntity) item;
        statement.bindLong(1, entity.abandonedInlinePlayback);
        statement.bindString(2, entity.adjust);
        statement.bindLong(3, entity.allowReload);
        statement.bindLong(4, entity.accesses);
        statement.bindString(5, entity.accessory);
        statement.bindLong(6, entity.alreadyAllocated ? 1 : 0);
        statement.bindLong(7, entity.animatedTitles.getValue());
        statement.bindString(8, StringListConverter.toJson(entity.addComment));
    }
}
