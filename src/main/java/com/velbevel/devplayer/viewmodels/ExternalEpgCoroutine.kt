/*
 * Fetches the guide for a stream on the IO dispatcher, publishes it to the player model's epgList,
 * then stores it on IO with the model's epgListener.
 */
package com.velbevel.devplayer.viewmodels

import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.withContext
import repositories.fetchExternalEpg
import repositories.storeEpg

suspend fun loadExternalEpg(
    playerViewModel: PlayerViewModel,
    stream: StreamDataModel?,
    epgLimit: Int
) {
    val respoEPG = withContext(playerViewModel.repository.dispatchers.io) {
        fetchExternalEpg(
            playerViewModel.repository,
            epgLimit,
            stream
        )
    } as ArrayList<EpgListing>

    // setValue runs between the two IO blocks, so this must be started on the main thread, as
    // loadEpg does.
    playerViewModel.epgList.value = respoEPG

    withContext(playerViewModel.repository.dispatchers.io) {
        playerViewModel.epgListener.let {
            storeEpg(
                playerViewModel.repository, true, respoEPG,
                it
            )
        }
    }
}
