/*
 * Turns a Level2 into the five placeholders of an INSERT OR REPLACE into LEVELS; the DAO's
 * insertLevels uses it for each list element.
 */
package app.levels;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.levels.entities.Level2;

public final class LevelInsertionAdapter extends EntityInsertionAdapter<Level2> {
    public LevelInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `LEVELS` (`id`,`isBundled`,`isComplete`,`levelIndex`,`attempts`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
            final Level2 entity) {
        // Slots must follow the column list in createQuery: id, isBundled, isComplete, levelIndex,
        // attempts. A null id is bound as SQL NULL.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        final int _tmp;
        // Booleans are written as 1 for true and 0 for false, which the DAO's isComplete=1 and
        // isComplete=0 filters rely on.
        _tmp = entity.isBundled ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isComplete ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        statement.bindLong(4, entity.levelIndex);
        statement.bindLong(5, entity.attempts);
    }
}
