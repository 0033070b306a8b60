/*
 * A context element that can wrap continuations and is later told to release the wrappers.
 */
package uc

import uc.CoroutineContext.Element

public interface ContinuationInterceptor : Element {
    /**
     * The companion is the key, so a context[ContinuationInterceptor] lookup finds it.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>



    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>



    public fun releaseInterceptedContinuation(continuation: Continuation<*>)
}
