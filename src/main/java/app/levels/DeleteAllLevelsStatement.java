/*
 * Supplies the shared, reusable statement that deletes every row of the LEVELS table; the DAO
 * acquires it, executes it and releases it.
 */
package app.levels;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLevelsStatement extends SharedSQLiteStatement {
    public DeleteAllLevelsStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM LEVELS ";
        return query;
    }
}
