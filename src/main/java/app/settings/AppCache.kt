package app.settings

/**
 * An application-wide dependency that ServiceProvider looks up in Koin (indexes 3, 7 and 22). No
 * caller uses a member of it yet; its members join with their callers.
 */
class AppCache
