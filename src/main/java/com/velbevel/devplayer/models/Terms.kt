package com.velbevel.devplayer.models

/** The terms file shipped in res/raw (terms_condition), read with Gson. */
class Terms {
    /**
     * Both stay null when the file lacks the matching key.
     */
    val pack: String? = null
    val p0: String? = null
}
