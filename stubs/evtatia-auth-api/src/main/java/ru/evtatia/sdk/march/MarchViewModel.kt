// Stand-in for the sign-in SDK's store framework (march), which the tree names but does not hold.
// The store view model under the name the account flow's route contents fetch it by from the ViewModelProvider.
package ru.evtatia.sdk.march

typealias MarchViewModel<S, A, E> = RuntimeViewModel<S, A, E>
