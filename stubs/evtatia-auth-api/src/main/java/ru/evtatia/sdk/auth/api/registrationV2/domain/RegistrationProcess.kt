// Stand-in for the sign-in SDK's missing server-API layer, which the tree does not hold.
// A step of a registration as the server gives it. The router maps each to a screen; the two steps that need a
// second factor are confirmed in the two-factor activity under their authProcessId (the phone screen starts it).
package ru.evtatia.sdk.auth.api.registrationV2.domain

sealed interface RegistrationProcess {
    /** The email must be confirmed through two-factor process authProcessId. */
    data class Require2faEmail(val authProcessId: String) : RegistrationProcess

    /** The phone must be confirmed through two-factor process authProcessId. */
    data class Require2faPhone(val authProcessId: String) : RegistrationProcess
}
