package callbacks

/** Told the number of minutes picked for the sleep timer. */
interface SleepTimerHelper {
    fun onMinutes(minutes: Int)
}
