/*
 * Stores and reads LEVEL_STATS rows through Room. The insert runs as a suspending write inside a
 * transaction. The one-shot read and the observed flow both map results through readFirst, which
 * returns the first matching row or null. Each query takes a pooled RoomSQLiteQuery that has to be
 * released. The one-shot read releases it after its single run. The flow releases it only when its
 * callable is finalized, because every rerun uses the same bound statement.
 */
package app.levels;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.levels.entities.LevelStats;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.concurrent.Callable;

/**
 * Room-backed LevelStatsDao over the LEVEL_STATS table, written the way LevelDao2 is: suspend
 * methods go through CoroutinesRoom, the flow re-runs its query whenever LEVEL_STATS changes.
 */
public final class LevelStatsDao2 implements LevelStatsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LevelStats> insertionAdapter;

    public LevelStatsDao2(final RoomDatabase database) {
        this.database = database;
        // The adapter compiles createQuery's SQL and binds each entity into it; bind positions 1
        // and 2 follow the column list order.
        this.insertionAdapter = new EntityInsertionAdapter<LevelStats>(database) {
            @Override
            public String createQuery() {
                // Because levelId is the primary key, OR REPLACE makes a repeat insert overwrite
                // the row: inserting ("a", 5) and then ("a", 3) leaves levelNumber 3.
                return "INSERT OR REPLACE INTO `LEVEL_STATS` (`levelId`,`levelNumber`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LevelStats entity) {
                statement.bindString(1, entity.getLevelId());
                statement.bindLong(2, entity.getLevelNumber());
            }
        };
    }

    @Override
    public Object insertStats(final LevelStats stats, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable in Room's transaction context. The explicit begin and
        // end below let an exception from insert roll the write back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(stats);
                    // If success is not marked, endTransaction rolls the insert back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getStatsForLevel(final String levelId, final Continuation<? super LevelStats> $completion) {
        final String _sql = "SELECT * FROM LEVEL_STATS  WHERE levelId=?";
        // Takes a pooled statement with one bind slot; the finally block below releases it after
        // its single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, levelId);
        // The signal lets cancelling the calling coroutine abort a query that is still running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LevelStats>() {
            @Override
            public LevelStats call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readFirst(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<LevelStats> observeStatsForLevel(final String levelId) {
        final String _sql = "SELECT * FROM LEVEL_STATS  WHERE levelId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, levelId);
        // Room reruns the callable whenever LEVEL_STATS is invalidated and emits the new first
        // row, or null when none matches.
        return CoroutinesRoom.createFlow(database, false, new String[] {"LEVEL_STATS"}, new Callable<LevelStats>() {
            @Override
            public LevelStats call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readFirst(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /** Reads the first row of the cursor, or null when it has none. */
    private static LevelStats readFirst(final Cursor _cursor) {
        // The indexes are looked up before moving the cursor, so a missing column throws even when
        // the result is empty.
        final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
        final int _cursorIndexOfLevelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "levelNumber");
        // Only the first row is read; since levelId is the primary key, at most one row can match.
        if (_cursor.moveToFirst()) {
            return new LevelStats(_cursor.getString(_cursorIndexOfLevelId), _cursor.getInt(_cursorIndexOfLevelNumber));
        }
        return null;
    }
}
