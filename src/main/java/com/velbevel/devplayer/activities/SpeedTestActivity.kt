package com.velbevel.devplayer.activities

import android.os.Bundle
import android.view.animation.Animation
import app.databinding.ActivitySpeedTestBinding
import app.speedtest.SpeedTester
import app.ui2.ImmersiveActivity
import app.ui2.MultiActionClickListener2

/**
 * The connection speed test: a needle turning from the peak to the current speed, with the
 * download and upload readings and a chart of each. The test's runnables update these views
 * through the binding.
 */
class SpeedTestActivity : ImmersiveActivity() {

    lateinit var binding: ActivitySpeedTestBinding

    @JvmField
    var needleAnimation: Animation? = null

    @JvmField
    var peakSpeed: Float = 0f

    @JvmField
    var currentSpeed: Float = 0f

    /** Chooses the test server; made on the first start and kept for later runs. */
    @JvmField
    var speedTester: SpeedTester? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener is given the binding, so the test can update the needle, readings and
        // charts.
        binding.startButton.setOnClickListener(MultiActionClickListener2(0, binding, this))
    }

    companion object {
        const val IDLE: Int = 0
        const val STATE: Int = 0
    }
}
