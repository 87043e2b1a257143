package app.modules.ui

import app.preferences.AppPreferences
import app.routing.RouteSimplifier
import org.koin.dsl.module

/**
 * What track recording takes that no module defines: the thinning of a track when its recording
 * ends (TrackService's RouteSimplifier, over the tracks' LocalRepositoryHelper and the settings
 * it is built with).
 */
object RecordingModule {
    val module = module {
        single { AppPreferences() }
        single { RouteSimplifier(get(), get()) }
    }
}
