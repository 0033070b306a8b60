/*
 * Defines an immutable, keyed set of elements. Element is a context of itself alone. plus folds
 * the right-hand context into the left one. Each added element first removes any element with the
 * same key, so the right side wins. The continuation interceptor is kept outermost, where get
 * checks first.
 */
package uc

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key<E>): E?



    public fun <R> fold(initial: R, operation: (R, Element) -> R): R



    public operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) {
            this
        } else {
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // Replacing the only element gives that element alone, not a combination with
                // empty.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(element, removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(interceptor, element)
                        } else {
                            CombinedContext(interceptor, CombinedContext(element, left))
                        }
                    }
                }
            }
        }



    public fun minusKey(key: Key<*>): CoroutineContext



    public interface Key<E : Element>



    public interface Element : CoroutineContext {
        public val key: Key<*>



        /**
         * A lone element answers only its own key, returning itself.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) {
                this as E
            } else {
                null
            }



        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)



        /**
         * Removing its own key leaves the empty context. Any other key leaves it unchanged.
         */
        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) {
                EmptyCoroutineContext
            } else {
                this
            }
    }
}
