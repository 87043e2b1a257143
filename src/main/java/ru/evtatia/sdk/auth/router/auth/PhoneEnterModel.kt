package ru.evtatia.sdk.auth.router.auth

/** The phone screen's store, as its destination casts it. */
typealias PhoneEnterModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.phone.enter.PhoneEnter.State,
    ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action, ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Effect>
