package com.velbevel.devplayer.models

/** An external player app the user added: its label and package. */
class ExternalPlayerModelClass {
    var appName: String? = null
    /**
     * Both start null, so readers must handle an unset label or package.
     */
    var packageName: String? = null
}
