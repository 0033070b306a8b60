package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import app.coroutines.AppViewModel2
import com.velbevel.devplayer.models.EpgListing
import helpers.ToastHelper
import repository.AppRepository

class CatchUpViewModel(private val repository: AppRepository, private val toast: ToastHelper) : AppViewModel2() {
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Observers are notified only when a list is set, not when the ArrayList is changed in place.
     */
    val epgListings = MutableLiveData<ArrayList<EpgListing>>()
}
