/*
 * A ContentProvider used only for its onCreate, which Android calls when the provider is created
 * at process start, to initialize WorkManager with a default Configuration. Its query, getType,
 * insert, delete and update do nothing and return null or zero.
 */
package com.velbevel.devplayer.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Custom ContentProvider to initialize WorkManager.
 */
class WorkManagerInit : ContentProvider() {
    override fun onCreate(): Boolean {
            if (context != null){
                val configuration = Configuration.Builder()
                    .build()
                // Passes the application context so WorkManager does not keep the provider's
                // context; WorkManager.initialize throws if WorkManager is already initialized.
                WorkManager.initialize(context!!.applicationContext, configuration)
            }
        return true
    }


    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
