/*
 * Shared UPDATE that marks complete every level whose levelIndex is below the bound value; binding
 * 3 changes levels 0, 1 and 2.
 */
package app.levels;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkCompleteBelowIndexStatement extends SharedSQLiteStatement {
    public MarkCompleteBelowIndexStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE LEVELS SET isComplete=1 WHERE levelIndex < ?";
        return query;
    }
}
