/*
 * Binds a Level2 to an UPDATE OR ABORT that rewrites all five columns of the LEVELS row whose id
 * matches the entity's id.
 */
package app.levels;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.levels.entities.Level2;

public final class LevelUpdateAdapter extends EntityDeletionOrUpdateAdapter<Level2> {
    public LevelUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw, while earlier
        // changes in the same transaction remain.
        return "UPDATE OR ABORT `LEVELS` SET `id` = ?,`isBundled` = ?,`isComplete` = ?,`levelIndex` = ?,`attempts` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
            final Level2 entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        final int _tmp;
        _tmp = entity.isBundled ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isComplete ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        statement.bindLong(4, entity.levelIndex);
        statement.bindLong(5, entity.attempts);
        // Slot 6 is the WHERE id and reuses the entity's own id, so the id column is rewritten
        // with its current value; a null id matches no row.
        if (entity.id == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.id);
        }
    }
}
