package app.ui

import app.query.AppPrefs
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of the upload server's status document: "statusChecked" records whether the server gave
 * a successful answer; a failed call clears it.
 */
class ApiCallback : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The body is closed unread so that the connection is released.
        response.body()?.close()
        // A non-2xx answer stores false, as a failure does. Nothing is saved while no editor
        // exists.
        AppPrefs.editor?.putBoolean("statusChecked", response.isSuccessful)?.apply()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
        AppPrefs.editor?.putBoolean("statusChecked", false)?.apply()
    }
}
