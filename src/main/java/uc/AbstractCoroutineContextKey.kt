package uc

import uc.CoroutineContext.Element
import uc.CoroutineContext.Key

/**
 * Key for subtype E of base element B. safeCast returns null for elements that are not E.
 */
public abstract class AbstractCoroutineContextKey<
        B : Element,
        E : B
        >(
    baseKey: Key<B>,
    private val safeCast: (Element) -> E?
) : Key<E> {
    /**
     * The topmost key in a chain of keys where leaves are instances of [AbstractCoroutineContextKey]
     * and regular nodes are arbitrary [Key] implementations.
     */
    internal val topmostKey: Key<*> =
        if (baseKey is AbstractCoroutineContextKey<*, *>) baseKey.topmostKey else baseKey
}
