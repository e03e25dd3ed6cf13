/*
 * Closes the locked-level screen by sending a Back action to the router, either three seconds
 * after the view model is created or earlier when the user taps.
 */
package com.jalralix.twins.seasons.levels.locked

import androidx.lifecycle.viewModelScope
import com.jalralix.twins.core.fragments.BaseViewModel
import navigation.Back
import dagger.hilt.android.lifecycle.HiltViewModel
import app.navigation.ScreenRouter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class LockedLevelViewModel @Inject constructor(
    private val appRouter: ScreenRouter
): BaseViewModel() {

    init {
        // Leave the screen on its own after three seconds
        viewModelScope.launch {
            // The wait is cancelled with viewModelScope when the view model is cleared.
            delay(3000L)
            close()
        }
    }

    private fun close() {
        appRouter.dispatch(Back())
    }

    fun onClick() {
        close()
    }
}
