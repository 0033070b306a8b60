/*
 * Exposes a loading flag and a list of EPG listings as LiveData, with the repository and toast
 * helper kept as public properties.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import app.coroutines.BaseViewModel
import com.velbevel.devplayer.models.EpgListing
import helpers.ToastHelper
import repositories.RemoteRepository

class CatchUpViewModel(val repository: RemoteRepository, val toast: ToastHelper) : BaseViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val epgListings = MutableLiveData<ArrayList<EpgListing>>()
}
