/*
 * Exposes SDK-wide services as lazily injected properties of a Koin component whose Koin instance
 * is read from KoinHolder. Construction stores the application context in KoinHolder and gives the
 * same Koin to the core layer through CoreKoin. A second construction logs an error but still
 * overwrites both.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.ServiceBinding
import com.moloco.sdk.internal.services.ServiceLogger
import com.moloco.sdk.internal.services.ServiceProvider
import com.moloco.sdk.internal.services.init.InitSingleService
import com.moloco.sdk.internal.services.init.InitTracker
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.koin.CoreKoin
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.DevkitServiceB
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin component giving access to the SDK's application-wide services.
 */
internal class MolocoSDKKoinContext(context: Context) : KoinComponent {
    /**
     * inject is lazy, so declaring this before the init block is harmless; resolution happens on
     * first access.
     */
    val sdkService: ServiceLogger by inject()
    
    init {
        if (KoinHolder.appContext != null) {
            MolocoLogger.error("MolocoSDKKoinContext", "Already initialized!")
        }
        
        // The Koin reference is shared with the core layer.
        KoinHolder.appContext = context.applicationContext
        // getKoin below reads KoinHolder.koin, so the core layer receives that same shared
        // instance.
        CoreKoin.koin = this.getKoin()
    }
    
    val userTracker: UserTracker by inject()
    
    val hService: ServiceProvider by inject()
    
    val initTracker: InitSingleService by inject()
    
    val initService: InitTracker by inject()
    
    val nService: AppInfo by inject()
    
    val jService: ServiceBinding by inject()
    
    val coreServiceA: CoreServices by inject()
    
    val coreServiceB: DevkitServiceB by inject()

    override fun getKoin(): Koin = KoinHolder.koin
    
    companion object {
        /**
         * The constructor does not assign this; callers set and read it.
         */
        var instance: MolocoSDKKoinContext? = null
    }
}
