/*
 * Sorts episodes by parsed episode number, largest first, by comparing the second value against
 * the first.
 */
package app.categories

import app.ui.AppUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel

// 3) descending episode number
val EpisodeNumberDescComparator = Comparator<EpisodeSeasonModel> { a, b ->
    val aNum = AppUtils.parseIntSafe(a.episodeNumber)
    val bNum = AppUtils.parseIntSafe(b.episodeNumber)
    bNum.compareTo(aNum)
}
