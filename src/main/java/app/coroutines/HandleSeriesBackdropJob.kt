package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import java.util.ArrayList

 internal suspend fun ImportViewModel.handleSeriesBackdropJob(){
    // The cast assumes an ArrayList is returned; another list type would throw.
    val listType = repository.getSeriesStreams(categoryId = "series") as ArrayList<StreamDataModel>
    if (listType.isNotEmpty()) {
        // Only series that have a backdrop or a cover image are imported
        listType.forEach { streamDataModel ->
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
