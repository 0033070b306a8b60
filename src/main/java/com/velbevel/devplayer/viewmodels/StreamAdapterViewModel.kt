package com.velbevel.devplayer.viewmodels

import app.coroutines.BaseViewModel

/**
 * Adds nothing of its own; all behaviour comes from BaseViewModel.
 */
class StreamAdapterViewModel : BaseViewModel()
