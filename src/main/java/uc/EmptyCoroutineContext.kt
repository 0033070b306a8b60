/*
 * The context that holds no elements. Lookups find nothing, fold returns the initial value, and
 * removal and addition fall through to the other side.
 */
package uc

import java.io.Serializable

internal object EmptyCoroutineContext : CoroutineContext, Serializable {

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        null



    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        initial



    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this


    /**
     * Adding anything to empty returns the other context unchanged, so no wrapper node is created.
     */
    public override fun plus(context: CoroutineContext): CoroutineContext = context



    /**
     * Zero here means it adds nothing to a CombinedContext hash, which sums its parts.
     */
    public override fun hashCode(): Int = 0



    public override fun toString(): String = "EmptyCoroutineContext"

    // Deserializing yields this same instance, so the reference checks still hold.
    private fun readResolve(): Any = EmptyCoroutineContext
}
