/*
 * Orders episodes by their parsed added value with the largest first, because the parameters are
 * named in swapped order.
 */
package app.categories

import app.ui.AppUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel

// 1) newest added first
val EpisodeAddedComparator = Comparator<EpisodeSeasonModel> { b, a ->
    val aNum = AppUtils.parseLongSafe(a.added.orEmpty())
    val bNum = AppUtils.parseLongSafe(b.added.orEmpty())
    when {
        aNum < bNum -> -1
        aNum == bNum -> 0
        else -> 1
    }
}
