package app.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the repositories switch to, in one place so tests can swap them. */
open class DispatcherProvider {
    /**
     * Open so a test subclass can return a test dispatcher in place of IO.
     */
    open val io: CoroutineDispatcher = Dispatchers.IO
}
