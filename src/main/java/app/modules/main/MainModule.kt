package app.modules.main

import app.span.ContextHolder
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The main screen's definitions: the application-wide coroutine scope and the context holder. The
 * rest of them (app/di/modules/SwitchFactory) join as their classes come into the build.
 */
object MainModule {
    val module = module {
        // One scope for the whole process, backed by its own job (SwitchFactory 0).
        single<CoroutineScope> { CoroutineScope(SupervisorJob()) }
        single { ContextHolder(androidContext()) }
        // The GPS state over the location manager (SwitchFactory 1).
        single { DeviceInfo(get()) }
    }
}
