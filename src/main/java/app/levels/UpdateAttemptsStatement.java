/*
 * Shared UPDATE that overwrites attempts on the row with the matching id; slot 1 takes the new
 * count and slot 2 the id.
 */
package app.levels;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateAttemptsStatement extends SharedSQLiteStatement {
    public UpdateAttemptsStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE LEVELS SET attempts=? WHERE id = ?";
        return query;
    }
}
