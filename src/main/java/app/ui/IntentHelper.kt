/*
 * Builds and starts outward intents: a support email, a store page for a given package, and any
 * URL. Each method wraps startActivity in a try and handles failure locally by printing the stack
 * trace; the store and URL helpers also show a device-not-supported snackbar through MessageHelper
 * when no app takes the intent.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.hulkxtream.R
import app.helpers.MessageHelper

object IntentHelper {

    /**
     * The subject is the login-problem or app-support text, chosen by isLogin, plus the app name;
     * the body holds the help text, OS release, app version and device brand and model. A failed
     * package lookup or a missing email app is only logged.
     */
    fun sendSupportEmail(context: Context, isLogin: Boolean) {
        val emails = arrayOf("support@helpdesk.example")
        val appName = context.getString(R.string.app_name)
        try {
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val deviceInfo =
                (context.getString(R.string.help) + " (" + Build.VERSION.RELEASE
                        + "\n  App v" + versionName
                        + "\n Device: " + Build.BRAND + ", " + Build.MODEL)

            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                // The message/rfc822 type narrows the chooser to apps that handle email.
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, emails)
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    (if (isLogin) context.getString(R.string.login_problem)
                    else context.getString(R.string.app_support)) + " - " + appName
                )
                putExtra(Intent.EXTRA_TEXT, deviceInfo)
            }
            context.startActivity(Intent.createChooser(emailIntent, "Send email:"))
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The given activity both starts the store page and supplies the fallback message text.
     */
    fun openPlayStoreApp(activity: OtherAppActivity, packageName: String) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            val deviceNotSupport = activity.getString(R.string.device_not_supported)
            if (deviceNotSupport.isNotEmpty()) MessageHelper.showSnackbar(3000, 3, deviceNotSupport)
        }
    }
    /**
     * Open URL with an ACTION_VIEW intent, with a message when no app can handle it
     */
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
            val deviceNotSupport = context.getString(R.string.device_not_supported)
            if (deviceNotSupport.isNotEmpty()) MessageHelper.showSnackbar(3000, 3, deviceNotSupport)
        }
    }
}
