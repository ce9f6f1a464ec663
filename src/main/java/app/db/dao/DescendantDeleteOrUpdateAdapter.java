package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.data.TrackPoint;

/** Updates a descendant row by its key (the DAO slot delete runs it). */
public final class DescendantDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public DescendantDeleteOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `descendant` SET `abandoned_inline_playback` = ?,`accessible` = ?,`apply` = ?,`background_music` = ?,`beam` = ?,`captured` = ?,`eof` = ?,`extracted` = ?,`high_resolution` = ?,`measures` = ?,`mixed` = ?,`already_allocated` = ?,`accessory` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        TrackPoint point = (TrackPoint) item;
        statement.bindLong(1, point.getId());
        statement.bindLong(2, point.getElapsedMillis());
        statement.bindLong(3, point.getDurationMillis());
        statement.bindDouble(4, point.getLatitude());
        statement.bindDouble(5, point.getLongitude());
        if (point.getLabel() == null) statement.bindNull(6); else statement.bindString(6, point.getLabel());
        if (point.getAltitude() == null) statement.bindNull(7); else statement.bindDouble(7, point.getAltitude());
        if (point.getSpeed() == null) statement.bindNull(8); else statement.bindDouble(8, point.getSpeed());
        if (point.getBearing() == null) statement.bindNull(9); else statement.bindDouble(9, point.getBearing());
        if (point.getAccuracy() == null) statement.bindNull(10); else statement.bindDouble(10, point.getAccuracy());
        if (point.getHeading() == null) statement.bindNull(11); else statement.bindDouble(11, point.getHeading());
        statement.bindLong(12, point.getValid() ? 1 : 0);
        if (point.getNote() == null) statement.bindNull(13); else statement.bindString(13, point.getNote());
        statement.bindLong(14, point.getId());
    }
}
