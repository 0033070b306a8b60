/*
 * Receives the outcome of a suspended step together with its context.
 */
package uc

public interface Continuation<in T> {

    public val context: CoroutineContext



    public fun resumeWith(result: Any)
}
