// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api), which the tree does not hold.
// A step of a sign-in, registration or account process as the server gives it: the screens hand it to the router
// (DefaultNavigationActions.navigate), which opens the screen for it. Each kind of step implements it.
package ru.evtatia.sdk.auth.api

interface Process
