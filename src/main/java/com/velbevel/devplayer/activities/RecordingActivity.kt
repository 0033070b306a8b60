package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.RecordingBinding
import app.ui2.RecordingBaseActivity

/** The list of recordings. */
class RecordingActivity : RecordingBaseActivity<RecordingBinding>() {

    /** Inflates the recording binding for [RecordingBaseActivity]. */
    object RecordingActivityInflater : (LayoutInflater) -> RecordingBinding {
        override fun invoke(inflater: LayoutInflater): RecordingBinding = RecordingBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
