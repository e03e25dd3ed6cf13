/*
 * Turns a cursor's first row into a TimeSpan from its column 0 long to the end time given at
 * construction; the cursor must hold a row.
 */
package app.parsing;

import android.database.Cursor;

import metrics.TimeSpan;

public final class RowIdMapper implements EventStore.Mapper {
	public final long endTime;

	public RowIdMapper(long endTime) {
		this.endTime = endTime;
	}

	@Override
	public final Object apply(Object obj) {
		Cursor cursor = (Cursor)obj;
		cursor.moveToNext();
		return new TimeSpan(cursor.getLong(0), this.endTime);
	}
}
