package app.modules.ui

import org.koin.dsl.module

/**
 * The view models (app/di/factory/DefinitionFactory). Each joins this module as its class comes
 * into the build.
 */
object ViewModelModule {
    val module = module {
    }
}
