/*
 * Gives view models a common ViewModel base class that adds no behavior.
 */
package app.coroutines

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
