/*
 * Defines the default slide transitions for navigation between screens. On forward navigation, the
 * arriving and leaving screens both move toward the left edge; on pop, both move toward the right.
 * The motion therefore mirrors the direction of travel.
 */
package ru.evtatia.sdk.auth.router.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

val defaultEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(DEFAULT_SLIDE_ANIMATION_DURATION))
    }
val defaultExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(DEFAULT_SLIDE_ANIMATION_DURATION))
    }
val defaultPopEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(DEFAULT_SLIDE_ANIMATION_DURATION))
    }
val defaultPopExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(DEFAULT_SLIDE_ANIMATION_DURATION))
    }

/**
 * Duration in milliseconds used by every tween above, so changing it speeds up or slows down
 * forward and back animations together.
 */
const val DEFAULT_SLIDE_ANIMATION_DURATION = 250
