package app.coroutines

import androidx.lifecycle.h0_2

/**
 * Open base so view models share one common superclass.
 */
open class AppViewModel2 : h0_2()
