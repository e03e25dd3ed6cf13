/*
 * Lifecycle hooks BaseFragment calls on its ViewModel; each defaults to nothing.
 */
package com.jalralix.twins.core.fragments

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    open fun onViewCreated() = Unit

    open fun onResume() = Unit

    open fun onPause() = Unit
}
