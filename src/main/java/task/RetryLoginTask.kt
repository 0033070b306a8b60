package task

import com.velbevel.devplayer.viewmodels.LogViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body launched in the log view model's scope to log in again with the saved
 * account (the account screen's refresh): with [refresh] the login skips the new-profile
 * duplicate check, as the account is saved already, and stores the server's answer.
 */
class RetryLoginTask(
    private val viewModel: LogViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val refresh: Boolean
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // retryLogin takes the negation: a refresh passes false, which skips the duplicate check.
        val body: suspend () -> Unit = { viewModel.retryLogin(!refresh) }
        // Runs the body on the given continuation without a dispatcher hop; the result is
        // COROUTINE_SUSPENDED while it waits, otherwise the body's value.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
