/*
 * Reacts to a broadcast by refreshing the app locale through LocaleUpdater, built from the
 * settings for the given context.
 */
package com.obnenor.gandalf.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import settings.AppSettings

import locale.LocaleUpdater

class LocaleChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends the call with no update, and the intent is never read.
        context ?: return
        LocaleUpdater(context, AppSettings.from(context)).update()
    }
}
