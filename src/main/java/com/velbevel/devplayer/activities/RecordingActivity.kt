package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import app.databinding.RecordingBinding
import app.ui.getRecordingDir
import app.ui2.RecordingBaseActivity
import prefs.AppPrefs
import java.io.File
import java.text.DateFormat
import java.util.Date

/** The list of recordings. */
class RecordingActivity : RecordingBaseActivity<RecordingBinding>() {

    /** Inflates the recording binding for [RecordingBaseActivity]. */
    object RecordingActivityInflater : (LayoutInflater) -> RecordingBinding {
        override fun invoke(inflater: LayoutInflater): RecordingBinding = RecordingBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The files of the recordings folder, in the saved sort order. */
    var recordings: List<File> = emptyList()

    /** Only recordings whose name holds this text are shown ("" shows them all). */
    var searchQuery: String = ""

    /** The list shown inside the binding's parent. */
    lateinit var listView: ListView

    override fun initViews() {
        listView = ListView(this)
        binding.parent.addView(
            listView,
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        )
    }

    override fun initData() {
        loadRecordings()
    }

    override fun setupListeners() {
    }

    /**
     * Reads the files of the recordings folder off the main thread, sorted by the saved
     * "videodetailsort" (1 name A-Z, 2 name Z-A, otherwise newest first), then shows them; the
     * progress bar stands in for the list meanwhile.
     */
    fun loadRecordings() {
        binding.parent.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        Thread {
            val files = try {
                File(getRecordingDir()).listFiles()?.filter { it.isFile } ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            val sorted = when (AppPrefs.preferences?.getInt("videodetailsort", 0) ?: 0) {
                1 -> files.sortedBy { it.name.lowercase() }
                2 -> files.sortedByDescending { it.name.lowercase() }
                else -> files.sortedByDescending { it.lastModified() }
            }
            runOnUiThread {
                recordings = sorted
                binding.progressBar.visibility = View.GONE
                binding.parent.visibility = View.VISIBLE
                showRecordings()
            }
        }.start()
    }

    /** Reads the folder again, e.g. after the sort order changed. */
    fun reloadRecordings() {
        loadRecordings()
    }

    /**
     * Shows the loaded recordings matching [searchQuery]: with "videodetailviewtype" set, each with
     * its size and date, otherwise by name only.
     */
    fun showRecordings() {
        if (!::listView.isInitialized) return
        val detailed = AppPrefs.preferences?.getBoolean("videodetailviewtype", false) ?: false
        val rows = recordings.filter { searchQuery.isEmpty() || it.name.contains(searchQuery, true) }.map {
            if (detailed) {
                it.name + "\n" + (it.length() / 1024 / 1024) + " MB  " +
                    DateFormat.getDateTimeInstance().format(Date(it.lastModified()))
            } else {
                it.name
            }
        }
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    }

    /** Starts a search over the recordings by name, with an empty query. */
    fun setupSearch() {
        searchQuery = ""
    }

    /** Clears the search and shows every recording again. */
    fun resetSearch() {
        searchQuery = ""
        showRecordings()
    }
}
