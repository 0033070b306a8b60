package cache

import com.velbevel.devplayer.models.StreamDataModel

/** The live channels last loaded, held by one shared instance; null means not loaded. */
class LiveCacheHolder {
    var cache: ArrayList<StreamDataModel>? = null

    companion object {
        /**
         * Null until a caller creates and sets the instance.
         */
        @JvmField
        var instance: LiveCacheHolder? = null
    }
}
