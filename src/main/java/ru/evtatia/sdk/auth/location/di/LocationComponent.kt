package ru.evtatia.sdk.auth.location.di

import android.content.Context
import ru.evtatia.sdk.auth.location.LocationHeaderManager

/** The location header's component: one manager per component, built for a context. */
interface LocationComponent {

    fun locationHeaderManager(): LocationHeaderManager

    interface Builder {
        fun context(context: Context): Builder

        fun build(): LocationComponent
    }
}
