package app.preferences

/**
 * The settings RouteSimplifier is built with. No caller uses a member of it yet; its members join
 * with their callers.
 */
class AppPreferences
