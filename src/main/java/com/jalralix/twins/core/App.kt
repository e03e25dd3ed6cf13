/*
 * Application entry point that runs startup work only in the app's own main process. The
 * main-process check is computed once and cached; onCreate uses it to decide whether to run
 * Bootstrap and then initialize every rule from the injected ItemRegistry. The WorkManager
 * configuration uses the same check to decide whether to attach the Hilt worker factory. Both
 * injected members are dagger Lazy, so their objects are only created when get() is first called.
 */
package com.jalralix.twins.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.di2.BaseApplication
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import dagger.Lazy
import app.rules.ItemRegistry
import javax.inject.Inject
import startup.Bootstrap

class App : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var appInitializerLazy: Lazy<ItemRegistry>

    @Inject
    lateinit var workerFactoryLazy: Lazy<HiltWorkerFactory>

    // Compares the current process name with the package name
    private val isMainProcessLazy by lazy {
        // On API 28 and above the name comes straight from Application.getProcessName; older
        // versions search running processes, then running services, then ActivityThread by
        // reflection.
        val main = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        if (main) Application.getProcessName() == packageName else {
            val pid = android.os.Process.myPid()
            val currentProcessName = (getSystemService(ACTIVITY_SERVICE) as ActivityManager?)
                ?.let { activityManager ->
                    activityManager.runningAppProcesses?.forEach {
                        if (it != null && it.pid == pid) return@let it.processName
                    }
                    activityManager.getRunningServices(Integer.MAX_VALUE)?.forEach {
                        if (it != null && it.pid == pid) return@let it.process
                    }
                    // Returning null here makes the elvis fall through to the reflective lookup.
                    null
                } ?: runCatching {
                    Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentProcessName").invoke(null)
                }.getOrNull() as? String
            currentProcessName == packageName
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/jalralix/twins/core/App;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // Other processes still run the base onCreate but skip Bootstrap and rule initialization.
        if (!isMainProcessLazy) return
        Bootstrap.init(this)
        // Rules initialize after Bootstrap, in the iteration order of the registry's rules.
        appInitializerLazy.get().rules.forEach { it.initialize() }
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .apply {
                // Outside the main process the default factory is used and workerFactoryLazy is
                // never resolved.
                if (isMainProcessLazy) {
                    setWorkerFactory(workerFactoryLazy.get())
                }
            }
            .build()
}
