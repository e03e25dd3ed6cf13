/*
 * Shared UPDATE that sets isComplete to 1 on rows whose id equals the single bound argument; an
 * unknown id changes nothing.
 */
package app.levels;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkCompleteByIdStatement extends SharedSQLiteStatement {
    public MarkCompleteByIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE LEVELS SET isComplete=1 WHERE id = ?";
        return query;
    }
}
