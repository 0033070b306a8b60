/*
 * Stores a coroutine context of several elements as a chain leaning left. Each node holds the
 * latest element and everything added before it in left. The innermost left is a lone Element,
 * never empty. Lookup, fold, removal and equality all walk that chain. minusKey rebuilds only as
 * much of it as a removal changes.
 */
package uc

import java.io.Serializable
import uc.CoroutineContext.Element
import uc.CoroutineContext.Key

internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Loops rather than recursing, so deep chains do not grow the call stack. The newest element
     * is checked first.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it } // аналог element.get(key)
            val next = cur.left
            if (next !is CombinedContext) {
                return next[key] // аналог next.get(key)
            } else {
                cur = next
            }
        }
    }



    /**
     * Folds left first, so the operation sees elements from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)



    /**
     * A matching element drops this node and returns left. An unchanged left returns this without
     * allocating. A left left empty returns the lone element, so no node wraps nothing.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left } // аналог element.get(key)
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }



    /**
     * Equal contexts need the same count of elements and each element found by key in the other,
     * whatever the order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)



    private fun size(): Int {
        var cur = this
        // Starts at 2 because a node holds its element plus a left that holds at least one more.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }



    private fun contains(element: Element): Boolean = get(element.key) == element



    private fun containsAll(context: CombinedContext): Boolean {
        var cur: CombinedContext = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain's end is always an Element, so the cast holds.
                return contains(next as Element)
            }
        }
    }

    /**
     * A sum does not depend on order, which matches equals ignoring it.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) "$element" else "$acc, $element" } + "]"
}
