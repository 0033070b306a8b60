package cache

import com.velbevel.devplayer.models.StreamDataModel

/** The movies last loaded, kept in memory; null means not loaded. */
object MovieCacheHolder {
    /**
     * JvmField lets Java read and write cache as a plain static field.
     */
    @JvmField
    var cache: ArrayList<StreamDataModel>? = null
}
