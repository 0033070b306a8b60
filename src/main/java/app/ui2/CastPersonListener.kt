/*
 * Opens the person detail screen for a tapped cast member and passes the chosen model under the
 * "model" extra key.
 */
package app.ui2

import android.content.Intent
import cast.CastAdapter
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel

class CastPersonListener(
    val activity: SeriesDetailActivity
) : CastAdapter.OnCastClickListener {

    override fun onCastClick(model: TMDBCastModel) {
        val `intent` = Intent(activity, PersonCastInfoActivity::class.java)
        `intent`.putExtra("model", model)
        activity.startActivity(`intent`)
    }
}
