/*
 * Runs an update check and shows its progress on this screen. Both initViews and the positive
 * button call checkForUpdate, which shows the progress bar and runs UpdateRequest on an IO thread.
 * The result is passed to UpdateCallback on the main thread, with this activity as the
 * UpdateResultListener. showUpdateResult then posts an AppUpdateRunnable with the version and
 * flag, and hides the progress bar.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel
import com.velbevel.hulkxtream.R
import databinding.ActivityAppUpdateBinding
import listeners.UpdateResultListener
import app.ui2.AppUpdateRunnable
import app.ui2.BaseBindingActivity
import app.ui.ActivityThemeHelper
import app.ui.ButtonFocusListener
import utils.UpdateCallback
import utils.UpdateRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.schedulers.Schedulers

class AppUpdateActivity :
    BaseBindingActivity<ActivityAppUpdateBinding>(ActivityAppUpdateBinding::inflate),
    UpdateResultListener {

    @JvmField var checkingUpdate = false
    /** Whether the last check found a newer version; AppUpdateRunnable records it in [checkingUpdate]. */
    val isUpdateAvailable: Boolean get() = checkingUpdate
    private val appUpdateViewModel: AppUpdateViewModel by viewModels()

    override fun initData() {
        with(binding.appbar) {
            titleText.text = getString(R.string.check_update)
            backIcon.setOnClickListener { onBackPressed() }
        }
        // Sets the same back handler as above.
        binding.appbar.backIcon.setOnClickListener { onBackPressed() }

        with(binding.includeButton) {
            (negativeButton as Button).text = getString(R.string.back)
            (positiveButton as Button).apply {
                text = getString(R.string.check_update)
                setOnClickListener { checkForUpdate() }
                onFocusChangeListener = ButtonFocusListener(this, this@AppUpdateActivity, false)
            }

            (negativeButton as Button).apply {
                setOnClickListener { onBackPressed() }
                onFocusChangeListener = ButtonFocusListener(this, this@AppUpdateActivity, false)
            }
        }

        // Posted before any check reports, so the runnable first receives the no-update state with
        // the fixed version "1.0".
        runOnUiThread(AppUpdateRunnable(this, false, "1.0"))
    }

    override fun setupListeners() {
    }

    override fun onResume() {
        super.onResume()
        with(binding.appbar) {
            // Safe calls skip the clock when the layout has no time or date view. Both are
            // refreshed on every resume.
            timeText?.text = ActivityThemeHelper.getTime()
            dateText?.text = ActivityThemeHelper.getDate()
        }
        with(binding) {
            // The two ad containers are hidden again each time the activity resumes.
            hideLayouts(rlAds, rlAds2)
        }
    }

    override fun initViews() {
        checkForUpdate()
    }

    fun checkForUpdate() {
        // Only showUpdateResult hides the progress bar again, so it stays visible until a result
        // is reported.
        binding.progressBar.visibility = View.VISIBLE
        // Subscribe the update request on one scheduler and hand the result to UpdateCallback on another
        val source = SingleFromCallable(UpdateRequest())
        val subscribeScheduler = Schedulers.io() ?: throw NullPointerException("scheduler is null")
        val subscribed = SingleSubscribeOn(source, subscribeScheduler)
        val observeScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        // Work runs on subscribeScheduler, and the result reaches UpdateCallback on
        // this one. Each scheduler is checked first, so a missing one fails here with a named
        // NullPointerException before anything is subscribed.
        subscribed.observeOn(observeScheduler).subscribe(UpdateCallback(this))
    }

    override fun showUpdateResult(version: String, isUpdateAvailable: Boolean) {
        // runOnUiThread runs the runnable at once on the main thread and queues it otherwise, so
        // the progress bar may be hidden before the runnable has run.
        runOnUiThread(AppUpdateRunnable(this, isUpdateAvailable, version))
        binding.progressBar.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
