/*
 * Exposes a debug action that asks the level repository to complete the levels before a given
 * number, then reports success through a one-shot toast event.
 */
package com.jalralix.twins.debug

import androidx.lifecycle.viewModelScope
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.stats.LevelRepository

class DebugTweaksViewModel @Inject constructor(
    private val levelRepository: LevelRepository
) : BaseViewModel() {

    val toastData = SingleLiveEvent<String>()

    fun completeLevelsBefore(levelNumber: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            levelRepository.completeLevelsBefore(levelNumber)
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            toastData.postValue("Levels completed")
        }
    }
}
