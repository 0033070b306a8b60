package app.coroutines

import com.velbevel.devplayer.viewmodels.ImportViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

 internal suspend fun ImportViewModel.handleSeriesBackdropJob(){
    val seriesList = repository.getSeriesStreams(categoryId = "series")
    if (seriesList.isNotEmpty()) {
        // Only series that have a backdrop or a cover image are imported
        seriesList.forEach { streamDataModel ->
            if (!streamDataModel.backdropPath.isNullOrEmpty() || !streamDataModel.cover.isNullOrEmpty()) {
                importBackdrop.add(streamDataModel)
            }
        }
    }
    // importBackdrop may already hold earlier entries; the import below is awaited, so no
    // backdropCompleted can be posted before backdrops finish importing.
    if (importBackdrop.isNotEmpty()) {
        coroutineScope {
            importBackdropJob(importBackdrop, "backdrop", false)
        }
    }
    backdropCompleted.value = true
}
