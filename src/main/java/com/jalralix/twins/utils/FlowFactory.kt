package com.jalralix.twins.utils

/**
 * Handed to GameToolsController by ViewModelFactory; the flows themselves come from
 * newSharedFlow in FlowFactoryKt.kt.
 */
class FlowFactoryKt
