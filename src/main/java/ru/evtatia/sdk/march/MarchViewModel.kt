// The store view model (the typed RuntimeViewModel of the stand-in store framework in stubs/evtatia-auth-api) under the
// name the account flow's route contents fetch it by from the ViewModelProvider.
package ru.evtatia.sdk.march

typealias MarchViewModel<S, A, E> = RuntimeViewModel<S, A, E>
