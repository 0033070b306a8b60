/*
 * Chooses between casting and local playback for one episode: when the action succeeds, the
 * activity's pop-up helper casts it to the session, and when it fails, the local player starts
 * with the full episode list.
 */
package app.ui2

import android.content.Context
import app.ui.PlayerLauncher
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.google.android.gms.cast.framework.CastSession
import app.callbacks.ActionCallback

class CastEpisodeListener(
    val activity: SeriesDetailActivity,
    val context: Context,
    val mCastSession: CastSession?,
    val model: EpisodeSeasonModel,
    val seasonName: String,
    val episodes: ArrayList<EpisodeSeasonModel>
) : ActionCallback {

    override fun onSuccess() {
        activity.popUpHelper.castEpisode(context, mCastSession, model, seasonName)
    }

    override fun onFailure() {
        PlayerLauncher.playEpisode(activity, model, episodes, activity.streamModel)
    }
}
