package callbacks

/** Told the number of minutes picked for the sleep timer. */
interface SleepTimerCallback {
    fun onMinutes(minutes: Int)
}
