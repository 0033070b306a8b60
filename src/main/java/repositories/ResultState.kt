package repositories

/** The outcome of a repository call: the data on success, the cause on failure. */
sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()

    /**
     * Typed Nothing, so one Failure fits any ResultState<T> through the covariant out T.
     */
    data class Failure(val error: Throwable) : ResultState<Nothing>()
}
