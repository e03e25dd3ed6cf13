package app.notification

import java.util.Calendar
import kotlin.random.Random

/**
 * Trigger times for the local notification alarms, in epoch milliseconds of the default time
 * zone.
 */
class TimeProvider {

    /** The moment that lies the given hours and minutes after now. */
    fun timeAfter(hours: Int = 0, minutes: Int = 0): Long {
        return System.currentTimeMillis() + hours * 3_600_000L + minutes * 60_000L
    }

    /**
     * The first hour:minute (seconds and milliseconds zero) after [from], or after now when
     * [from] is null: the same day when that time is still ahead, otherwise the next day.
     */
    fun nextTimeAt(hour: Int, minute: Int, from: Long? = null): Long {
        val base = from ?: System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = base
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        if (calendar.timeInMillis <= base) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return calendar.timeInMillis
    }

    /**
     * A random moment inside the daily window from fromHour:fromMinutes to toHour:toMinutes: today
     * when the window is still ahead and [lastDate] is not today, otherwise tomorrow. Today's
     * window starts no earlier than now.
     */
    fun randomTimeIn(fromHour: Int, fromMinutes: Int, toHour: Int, toMinutes: Int, lastDate: Long): Long {
        val now = System.currentTimeMillis()
        val start = Calendar.getInstance()
        start.timeInMillis = now
        start.set(Calendar.HOUR_OF_DAY, fromHour)
        start.set(Calendar.MINUTE, fromMinutes)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        val end = Calendar.getInstance()
        end.timeInMillis = start.timeInMillis
        end.set(Calendar.HOUR_OF_DAY, toHour)
        end.set(Calendar.MINUTE, toMinutes)
        val dayStart = Calendar.getInstance()
        dayStart.timeInMillis = start.timeInMillis
        dayStart.set(Calendar.HOUR_OF_DAY, 0)
        dayStart.set(Calendar.MINUTE, 0)
        val shownToday = lastDate >= dayStart.timeInMillis
        if (shownToday || end.timeInMillis <= now) {
            start.add(Calendar.DAY_OF_YEAR, 1)
            end.add(Calendar.DAY_OF_YEAR, 1)
        }
        val from = maxOf(start.timeInMillis, now)
        return from + Random.nextLong(end.timeInMillis - from)
    }
}
