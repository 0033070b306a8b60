package utils

import android.view.View
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.hulkxtream.R
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Hands the latest version from [UpdateRequest] to the update screen, flagging an update when it
 * is newer than the installed version. A failed check stops the progress bar and says so.
 */
class UpdateCallback(private val activity: AppUpdateActivity) : SingleObserver<String> {

    /**
     * Nothing to keep: a Single delivers once and needs no disposing here.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(latestVersion: String) {
        val installed = try {
            // A missing versionName becomes "", whose parts count as 0, so any latest version with
            // a nonzero part is newer.
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        activity.showUpdateResult(latestVersion, isNewer(latestVersion, installed))
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // The progress bar is stopped on failure as well as on success.
        activity.binding.progressBar.visibility = View.GONE
        // The screen shows the failure in place of the "up to date" state drawn before the check.
        activity.binding.titleText.text = activity.getString(R.string.update_check_failed)
        activity.binding.messageText.text = e.message.orEmpty()
    }

    /** Compares dotted version names number by number; a missing part counts as 0. */
    private fun isNewer(latest: String, installed: String): Boolean {
        // A leading v is dropped, and parts compare as numbers: "v1.10" against "1.9" compares 10
        // with 9, so it is newer.
        val a = latest.trimStart('v', 'V').split('.')
        val b = installed.trimStart('v', 'V').split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            // Non-digits are stripped, so "2-beta" reads as 2, and a part with no digits reads as
            // 0.
            val x = a.getOrNull(i)?.filter { it.isDigit() }?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.filter { it.isDigit() }?.toIntOrNull() ?: 0
            // The first differing part decides; equal versions are not newer.
            if (x != y) return x > y
        }
        return false
    }
}
