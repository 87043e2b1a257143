/*
 * Builds the location header manager; each call returns a new LocationHeaderManagerImpl.
 */
package ru.evtatia.sdk.auth.location.di

import ru.evtatia.sdk.auth.location.LocationHeaderManager
import ru.evtatia.sdk.auth.location.LocationHeaderManagerImpl

object LocationModule {
    fun provideLocationHeaderManager(): LocationHeaderManager = LocationHeaderManagerImpl()
}
