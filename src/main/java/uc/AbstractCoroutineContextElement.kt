/*
 * Base class for context elements that receive their key through the constructor.
 */
package uc

import uc.CoroutineContext.Element
import uc.CoroutineContext.Key

public abstract class AbstractCoroutineContextElement(
    override val key: Key<*>
) : Element
