package com.velbevel.devplayer.viewmodels

import app.coroutines.AppViewModel2

/**
 * Adds nothing of its own; all behaviour comes from AppViewModel2.
 */
class StreamAdapterViewModel : AppViewModel2()
