package com.velbevel.ndplayer.models

/** A device folder holding local media: its name, full path and how many files of the type it holds. */
class FolderModel(
    var name: String = "",
    var path: String = "",
    var fileCount: Int = 0
)
