package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import app.databinding.ActivityRecordingBinding
import app.ui.getRecordingDir
import app.ui2.ClickHandler
import app.ui2.RecordingBaseActivity
import app.ui2.RecordingClickListener
import app.ui2.RecordingOptionClickListener
import com.velbevel.hulkxtream.R
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity
import prefs.RecordingPrefs
import java.io.File
import java.text.DateFormat
import java.util.Date

/** The list of recordings, or with the "Downloads" action the list of downloads. */
class RecordingActivity : RecordingBaseActivity<ActivityRecordingBinding>() {

    /** Inflates the recording binding for [RecordingBaseActivity]. */
    object RecordingActivityInflater : (LayoutInflater) -> ActivityRecordingBinding {
        override fun invoke(inflater: LayoutInflater): ActivityRecordingBinding = ActivityRecordingBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The files of the recordings folder, in the saved sort order. */
    var recordings: List<File> = emptyList()

    /** Only recordings whose name holds this text are shown ("" shows them all). */
    var searchQuery: String = ""

    /** The files shown now, in the list's order. */
    var shown: List<File> = emptyList()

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
        // Only the "Downloads" action changes the title; folder() makes the same check.
        if (intent.action == "Downloads") binding.tvTitle.setText(R.string.downloads)
        loadRecordings()
    }

    /**
     * The app bar's back, list view, detail view and sort; a recording plays in the file player
     * and a long press deletes it.
     */
    override fun setupListeners() {
        binding.tvBack.setOnClickListener(RecordingClickListener(this, 0))
        binding.tvListView.setOnClickListener(ClickHandler(7, this))
        binding.tvDetailView.setOnClickListener(RecordingOptionClickListener(this, 0))
        binding.tvSort.setOnClickListener(RecordingOptionClickListener(this, 1))
        listView.setOnItemClickListener { _, _, position, _ -> play(shown[position]) }
        listView.setOnItemLongClickListener { _, _, position, _ ->
            shown[position].delete()
            reloadRecordings()
            true
        }
    }

    /** The folder listed: the recordings, or the downloads (Downloads/SampleStream, where FileDownloadWorker saves). */
    fun folder(): String =
        if (intent.action == "Downloads") {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SampleStream").path
        } else {
            getRecordingDir()
        }

    /** Plays [file] in the file player, as a video of its folder. */
    fun play(file: File) {
        val model = FileModel().apply {
            id = file.path
            name = file.name
            path = file.path
            folderId = file.parent
            folderName = file.parentFile?.name
            // The size in bytes, passed as text.
            length = file.length().toString()
        }
        startActivity(Intent(this, FileExoIJKPlayerActivity::class.java).putExtra("model", model))
    }

    /**
     * Reads the files of the recordings folder off the main thread, sorted by the saved
     * "videodetailsort" (1 name A-Z, 2 name Z-A, otherwise newest first), then shows them; the
     * progress bar stands in for the list meanwhile.
     */
    fun loadRecordings() {
        // The list is hidden while the folder is read. The UI-thread block below shows it again,
        // also after a failed read, which leaves the list empty.
        binding.parent.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        Thread {
            val files = try {
                // listFiles() returns null for a missing or unreadable folder. That case and any
                // exception both give an empty list, so the screen shows no rows instead of
                // failing. Subfolders are left out.
                File(folder()).listFiles()?.filter { it.isFile } ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            // Missing preferences and an unsaved value both fall back to 0, the newest-first
            // order. Names compare lowercased, so "b.ts" sorts after "A.ts".
            val sorted = when (RecordingPrefs.preferences?.getInt("videodetailsort", 0) ?: 0) {
                1 -> files.sortedBy { it.name.lowercase() }
                2 -> files.sortedByDescending { it.name.lowercase() }
                else -> files.sortedByDescending { it.lastModified() }
            }
            // The worker only builds the sorted list. recordings and the views are changed only
            // here, on the UI thread.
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
        // A call before initViews made the list does nothing. The rows are built on a later call.
        if (!::listView.isInitialized) return
        val detailed = RecordingPrefs.preferences?.getBoolean("videodetailviewtype", false) ?: false
        // Matching ignores case, and an empty query keeps every file. shown is rebuilt together
        // with the adapter, so a row's position is always an index into it.
        shown = recordings.filter { searchQuery.isEmpty() || it.name.contains(searchQuery, true) }
        val rows = shown.map {
            if (detailed) {
                // This is integer division, so the size is cut to whole MB. A 1,572,864-byte file
                // (1.5 MB) shows "1 MB", and anything under 1 MB shows "0 MB".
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
        // This only clears the query. The list is redrawn on the next showRecordings call.
        searchQuery = ""
    }

    /** Clears the search and shows every recording again. */
    fun resetSearch() {
        searchQuery = ""
        showRecordings()
    }
}
