package ru.evtatia.sdk.auth.router.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** The nav host's transitions, as getters of the default ones. */
fun getDefaultEnterTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = defaultEnterTransition
fun getDefaultExitTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = defaultExitTransition
fun getDefaultPopEnterTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = defaultPopEnterTransition
fun getDefaultPopExitTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = defaultPopExitTransition
