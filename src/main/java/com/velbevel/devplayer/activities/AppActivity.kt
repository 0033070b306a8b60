package com.velbevel.devplayer.activities

import android.app.Application
import android.content.Context
import app.query.AppPrefs
import app.ui.applyLanguage
import app.ui2.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Application: holds the process-wide instance, opens the preference files and creates the
 * app's component graph, which the Hilt screens take their components from.
 */
class AppActivity : Application(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so getInstance() and context() work from the first line on.
        instance = this
        AppPrefs.init(this)
        // The language chosen on the language screen applies from the start.
        applyLanguage(this)
    }

    companion object {
        @JvmField
        var instance: AppActivity? = null

        /**
         * Throws a NullPointerException if called before the Application's onCreate has run.
         */
        @JvmStatic
        fun getInstance(): AppActivity = instance!!

        @JvmStatic
        fun context(): Context = instance!!.applicationContext
    }
}
