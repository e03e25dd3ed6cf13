/*
 * Implements LevelDao with Room, reading and writing rows of the LEVELS table as Level2 objects.
 * Suspend-style methods take a Continuation and hand a Callable to CoroutinesRoom.execute, which
 * runs the Callable off the caller's thread and resumes the continuation with its result. Observe
 * methods instead return a Flow from CoroutinesRoom.createFlow, which re-runs the same Callable
 * whenever the LEVELS table is written. Writes go through the insertion adapter or one of the
 * shared statements built in the constructor: each is acquired, run between beginTransaction and
 * endTransaction, then released in a finally block. Reads take a pooled RoomSQLiteQuery, map
 * cursor rows to Level2 by column name, and release the query once nothing can re-run it.
 */
package app.levels;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.levels.entities.Level2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LevelDao2 implements LevelDao {
    /**
     * Every adapter and shared statement below is built against this database, and every query and
     * transaction in this class runs on it.
     */
    public final RoomDatabase database;
    /**
     * Writes whole Level2 objects with INSERT OR REPLACE, so a new row that collides on a unique
     * or primary key replaces the stored row instead of failing.
     */
    public final LevelInsertionAdapter insertionAdapter;
    /**
     * Each shared statement caches one compiled UPDATE or DELETE; a caller must acquire it, bind
     * its arguments, execute it and release it so the next call can reuse the compiled form.
     */
    public final DeleteAllLevelsStatement deleteAllStatement;
    public final MarkCompleteByIdStatement markCompleteByIdStatement;
    public final MarkCompleteBelowIndexStatement markCompleteBelowIndexStatement;
    public final UpdateAttemptsStatement updateAttemptsStatement;

    /**
     * Builds every adapter and statement up front; SharedSQLiteStatement compiles its SQL only
     * when it is first acquired, so construction does no database work.
     */
    public LevelDao2(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new LevelInsertionAdapter(database);
        // The update adapter is created but never kept or used.
        new LevelUpdateAdapter(database);
        this.deleteAllStatement = new DeleteAllLevelsStatement(database);
        this.markCompleteByIdStatement = new MarkCompleteByIdStatement(database);
        this.markCompleteBelowIndexStatement = new MarkCompleteBelowIndexStatement(database);
        this.updateAttemptsStatement = new UpdateAttemptsStatement(database);
    }

    /**
     * Inserts the whole list in one transaction, so a failure on any element rolls back the rows
     * already inserted by the same call; an empty list commits an empty transaction.
     */
    @Override
    public Object insertLevels(final List<Level2> levels,
            final Continuation<? super Unit> $completion) {
        // Passing true runs the Callable on Room's transaction executor, since the body opens its
        // own transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter binds and executes its INSERT OR REPLACE once per list element,
                    // all against the transaction opened just above.
                    insertionAdapter.insert(levels);
                    // endTransaction commits only when this flag is set; if insert throws, the
                    // line is skipped and every row from this call is rolled back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Looks up the level whose levelIndex is one more than the given index: curLevelIndex 4 finds
     * levelIndex 5. When no such row exists, for instance past the last level, null is delivered
     * through the continuation.
     */
    @Override
    public Object getNextLevel(final int curLevelIndex, final Continuation<? super Level2> $completion) {
        final String _sql = "SELECT * FROM LEVELS WHERE levelIndex=1+?";
        // Takes a pooled query object with one bind slot; it must be released exactly once, which
        // the finally block does after this single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, curLevelIndex);
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a plain read that runs on Room's query executor, outside any
        // transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Level2>() {
            @Override
            public Level2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the order SELECT * returns them in does not
                    // matter; a missing column makes getColumnIndexOrThrow throw
                    // IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    final Level2 _result;
                    // Only the first row is read; if several rows share the same levelIndex,
                    // SQLite decides which one comes first.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        // SQL NULL in id is kept as Java null instead of being passed to
                        // getString.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        // Booleans are stored as integers: 0 becomes false and any other value,
                        // such as 1 or 2, becomes true.
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        // Level2's constructor takes levelIndex, attempts, isBundled, isComplete
                        // and id in that order, not in the column order used above.
                        _result = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Fetches the level stored at levelIndex 0, or null when no row has that index. The query has
     * no placeholders, so it is acquired with zero bind slots.
     */
    @Override
    public Object getFirstLevel(final Continuation<? super Level2> $completion) {
        final String _sql = "SELECT * FROM LEVELS WHERE levelIndex=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Level2>() {
            @Override
            public Level2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    final Level2 _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        _result = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow of all levels sorted by ascending levelIndex. Collecting it runs the query
     * once, then runs it again each time a write invalidates the LEVELS table.
     */
    @Override
    public Flow<List<Level2>> observeAllLevels() {
        final String _sql = "SELECT * FROM LEVELS ORDER BY levelIndex";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells Room which table invalidations re-trigger this Callable.
        return CoroutinesRoom.createFlow(database, false, new String[] {"LEVELS"}, new Callable<List<Level2>>() {
            @Override
            public List<Level2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    // The list is pre-sized to the row count; an empty table yields an empty list,
                    // not null.
                    final List<Level2> _result = new ArrayList<Level2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Level2 _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        _item = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the same query object is reused on
                    // every re-run of this Callable.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is finalized, that is once the
            // Flow can no longer re-run it; releasing it after each run would break the next
            // emission.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the level whose id equals the argument, or null if none matches.
     */
    @Override
    public Object getLevelById(final String id, final Continuation<? super Level2> $completion) {
        final String _sql = "SELECT * FROM LEVELS WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL; because id=NULL is never true in SQL, that lookup finds
        // no row and yields null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Level2>() {
            @Override
            public Level2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    final Level2 _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        _result = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Emits the levels whose levelIndex lies between prevIndex-1 and currIndex-1 inclusive, in
     * ascending order, and emits again when LEVELS changes. For prevIndex 3 and currIndex 5 the
     * bounds become 2 and 4, giving levels 2, 3 and 4; if prevIndex is greater than currIndex, the
     * list is empty.
     */
    @Override
    public Flow<List<Level2>> observeLevelRange(final int prevIndex, final int currIndex) {
        final String _sql = "SELECT * FROM LEVELS  WHERE levelIndex>=?-1 AND levelIndex<=?-1 ORDER BY levelIndex";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Slot 1 is the lower bound and slot 2 the upper bound; the SQL subtracts 1 from each.
        _statement.bindLong(_argIndex, prevIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, currIndex);
        // The bindings are fixed when the Flow is created, so every re-run uses the same range.
        return CoroutinesRoom.createFlow(database, false, new String[] {"LEVELS"}, new Callable<List<Level2>>() {
            @Override
            public List<Level2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    final List<Level2> _result = new ArrayList<Level2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Level2 _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        _item = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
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

    /**
     * Sets isComplete=1 on every level whose levelIndex is strictly below index: index 3 marks
     * levels 0, 1 and 2, while index 0 or less changes nothing. Rows that are already complete are
     * rewritten with the same value.
     */
    @Override
    public Object markCompleteBefore(final int index, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the cached compiled statement when no other caller holds it,
                // and compiles a fresh one otherwise; the release in finally hands it back.
                final SupportSQLiteStatement _stmt = markCompleteBelowIndexStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, index);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran, and the
                    // statement is released after the transaction ends whether or not the update
                    // succeeded.
                    database.endTransaction();
                    markCompleteBelowIndexStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Sets isComplete=1 on the row with the given id. An unknown id, or null bound as SQL NULL,
     * updates no rows and raises no error.
     */
    @Override
    public Object markLevelComplete(final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = markCompleteByIdStatement.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    markCompleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes every row from LEVELS in one transaction. The write invalidates LEVELS, so active
     * observe flows re-run and emit an empty list, or null for observeLevel.
     */
    @Override
    public Object deleteAllLevels(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The DELETE has no placeholders, so the statement is executed right after it is
                // acquired, with nothing bound.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Emits the level with the given id, or null while no row matches, and emits again whenever
     * the LEVELS table changes.
     */
    @Override
    public Flow<Level2> observeLevel(final String id) {
        final String _sql = "SELECT * FROM LEVELS WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        return CoroutinesRoom.createFlow(database, false, new String[] {"LEVELS"}, new Callable<Level2>() {
            @Override
            public Level2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    final Level2 _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        _result = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released at finalization for the same reason as in observeAllLevels, because each
            // invalidation re-runs this Callable with the same query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Counts every row in LEVELS. COUNT(*) returns one non-null row even for an empty table, which
     * gives 0 rather than null.
     */
    @Override
    public Object countLevels(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM LEVELS ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        // Column 0 is the only column the query returns, the COUNT(*) value.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Reads only the attempts column of the row with the given id. No matching row, or a null id,
     * gives null, which lets callers tell a missing level from one with 0 attempts.
     */
    @Override
    public Object getAttempts(final String id, final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT attempts  FROM LEVELS WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking lookup of the level with the highest levelIndex, or null when the table is empty;
     * it runs on the caller's thread, without CoroutinesRoom.
     */
    @Override
    public Level2 getLastLevel() {
        // Descending order with LIMIT 1 keeps only the maximum: with levels 0 to 9 stored, level 9
        // is returned.
        final String _sql = "SELECT * FROM LEVELS ORDER BY levelIndex DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room check that this blocking call is not made from inside a suspending transaction such
        // as one opened by runInTransaction; it throws if it is.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
            final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
            final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
            final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            final Level2 _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final boolean _tmpIsBundled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                _tmpIsBundled = _tmp != 0;
                final boolean _tmpIsComplete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                _tmpIsComplete = _tmp_1 != 0;
                final int _tmpLevelIndex;
                _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                final int _tmpAttempts;
                _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                _result = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the lowest-indexed level whose isComplete is 0. If levels 0 and 1 are complete and
     * level 2 is not, level 2 is returned; null comes back when every level is complete or the
     * table is empty.
     */
    @Override
    public Object getFirstIncompleteLevel(final Continuation<? super Level2> $completion) {
        final String _sql = "SELECT * FROM LEVELS WHERE isComplete=0 ORDER BY levelIndex LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Level2>() {
            @Override
            public Level2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    final Level2 _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        _result = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts rows whose isComplete is exactly 1, the value that the insertion adapter and both
     * mark-complete statements write for true. An empty table gives 0.
     */
    @Override
    public Object countCompletedLevels(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM LEVELS WHERE isComplete=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Overwrites attempts for one id with value rather than adding to it, so incrementing needs
     * the current count first, for example from getAttempts.
     */
    @Override
    public Object updateAttempts(final String id, final int value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updateAttemptsStatement.acquire();
                int _argIndex = 1;
                // Placeholder order follows the SQL: attempts=? is slot 1 and id = ? is slot 2.
                _stmt.bindLong(_argIndex, value);
                _argIndex = 2;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                // An id that matches no row still commits, with zero rows changed.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateAttemptsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs the interface's default runInTransaction body, passing it this DAO and the block,
     * inside Room's withTransaction. Every DAO call made during that body therefore shares one
     * transaction and rolls back with it if the body throws.
     */
    @Override
    public <R> Object runInTransaction(
            final Function2<? super LevelDao, ? super Continuation<? super R>, ? extends Object> block,
            final Continuation<? super R> $completion) {
        return RoomDatabaseKt.withTransaction(database,
                (__cont) -> LevelDao.DefaultImpls.runInTransaction(LevelDao2.this, block, __cont), $completion);
    }

    /**
     * One-shot counterpart of observeAllLevels: it uses the same query and row mapping, but runs
     * once and releases the query in finally instead of at finalization.
     */
    @Override
    public Object getAllLevels(final Continuation<? super List<Level2>> $completion) {
        final String _sql = "SELECT * FROM LEVELS ORDER BY levelIndex";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Level2>>() {
            @Override
            public List<Level2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsBundled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBundled");
                    final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
                    final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
                    final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
                    final List<Level2> _result = new ArrayList<Level2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Level2 _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsBundled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBundled);
                        _tmpIsBundled = _tmp != 0;
                        final boolean _tmpIsComplete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComplete);
                        _tmpIsComplete = _tmp_1 != 0;
                        final int _tmpLevelIndex;
                        _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                        final int _tmpAttempts;
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                        _item = new Level2(_tmpLevelIndex, _tmpAttempts, _tmpIsBundled, _tmpIsComplete, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
