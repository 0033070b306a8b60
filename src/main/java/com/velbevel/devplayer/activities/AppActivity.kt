package com.velbevel.devplayer.activities

import android.app.Application
import android.content.Context
import app.query.AppPrefs

/** The Application: holds the process-wide instance and opens the preference files. */
class AppActivity : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppPrefs.init(this)
    }

    companion object {
        @JvmField
        var instance: AppActivity? = null

        @JvmStatic
        fun getInstance(): AppActivity = instance!!

        @JvmStatic
        fun context(): Context = instance!!.applicationContext
    }
}
