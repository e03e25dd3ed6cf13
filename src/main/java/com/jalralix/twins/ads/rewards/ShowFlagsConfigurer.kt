/*
 * Sets DialogOptions to wait for a resumed activity and allow a single instance, through one
 * shared instance.
 */
package com.jalralix.twins.ads.rewards

import dialogs.DialogOptions

class ShowFlagsConfigurer private constructor() : Function1<DialogOptions, Unit> {

    override fun invoke(dialogOptions: DialogOptions) {
        dialogOptions.waitResumedActivity = true
        dialogOptions.singleInstance = true
    }

    companion object {
        val instance = ShowFlagsConfigurer()
    }
}
