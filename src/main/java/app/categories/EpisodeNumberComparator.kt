/*
 * Sorts episodes by episode number, as parsed by parseIntSafe, smallest first.
 */
package app.categories

import app.ui.AppUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel

// 2) ascending episode number
val EpisodeNumberComparator = Comparator<EpisodeSeasonModel> { a, b ->
    val aNum = AppUtils.parseIntSafe(a.episodeNumber)
    val bNum = AppUtils.parseIntSafe(b.episodeNumber)
    aNum.compareTo(bNum)
}
