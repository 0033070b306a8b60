/*
 * Takes a UserRepositoryImpl but exposes it only through the UserRepository interface type.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.ViewModel
import contracts.UserRepository
import repositories.UserRepositoryImpl

class EditProfileViewModel(repository: UserRepositoryImpl) : ViewModel() {
    val repository: UserRepository = repository
}
