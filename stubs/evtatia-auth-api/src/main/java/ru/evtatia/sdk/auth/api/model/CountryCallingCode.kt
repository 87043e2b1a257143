// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// A country the phone screens offer: its calling prefix ("+7"), its code (matched with a phone's country code) and
// its name. Routes carry it as JSON (CountryCallingCodeNavType uses CountryCallingCode.serializer()).
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryCallingCode(
    val phonePrefix: String,
    val countryCode: String,
    val title: String,
)
